// Stand-in for Bukkit.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's World, this has no name.
 */
public class World {

    public final Map<Block, Material> blocks = new HashMap<>();
}
