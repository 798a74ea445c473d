// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Bukkit getServer() {
        return Bukkit.server;
    }

    public Command getCommand(String name) {
        return getServer().commands.get(name);
    }

    /**
     * Adds no plugin-name prefix to messages, unlike Bukkit's plugin logger.
     */
    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }
}
