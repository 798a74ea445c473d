// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * getShooter gives a plain Object here, not a ProjectileSource.
 */
public record Arrow(Object getShooter, World getWorld, Location getLocation, Vector getVelocity) implements Projectile {
}
