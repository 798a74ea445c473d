// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public record ProjectileHitEvent(Projectile getEntity) {
}
