// Stand-in for Bukkit.
package org.bukkit;

/**
 * Only three of Bukkit's colours exist here.
 */
public enum ChatColor {
    GOLD, RED, GREEN;

    public String toString() {
        return "§" + "6ca".charAt(ordinal());
    }
}
