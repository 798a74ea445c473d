// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public record Player(String getDisplayName, boolean op, List<String> messages) implements CommandSender {

    /**
     * Ignores the permission name: an op gets every permission, others none.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }
}
