// Stand-in for Bukkit.
package org.bukkit.command;

public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Ignores onCommand's result; Bukkit sends the usage text when it is false.
     */
    public void execute(CommandSender sender, String[] args) {
        executor.onCommand(sender, this, name, args);
    }
}
