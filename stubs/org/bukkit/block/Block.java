// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {

    public Material getType() {
        return world.blocks.getOrDefault(this, Material.AIR);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /**
     * Returns nothing and drops no items, unlike Bukkit, where it drops them and returns a
     * boolean.
     */
    public void breakNaturally() {
        world.blocks.remove(this);
    }
}
