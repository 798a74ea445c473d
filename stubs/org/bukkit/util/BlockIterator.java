// Stand-in for Bukkit.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator {

    private final List<Block> blocks = new ArrayList<>();

    /**
     * Here a maxDistance of 0 gives only the start block; Bukkit treats 0 as no limit.
     */
    public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
        for (double d = 0; d <= maxDistance; d += 0.01) {
            Block block = new Block(world, (int) Math.floor(start.x() + direction.x() * d),
                    (int) Math.floor(start.y() + yOffset + direction.y() * d), (int) Math.floor(start.z() + direction.z() * d));
            if (!blocks.contains(block)) {
                blocks.add(block);
            }
        }
    }

    public boolean hasNext() {
        return !blocks.isEmpty();
    }

    public Block next() {
        return blocks.remove(0);
    }
}
