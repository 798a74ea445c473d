// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Location, this has no yaw or pitch.
 */
public record Location(World world, double x, double y, double z) {

    public Vector toVector() {
        return new Vector(x, y, z);
    }
}
