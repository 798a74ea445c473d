/*
 * Counts arrows that players shoot into trapped chests and breaks a chest once its count reaches a
 * set limit, with a /piniata command that switches the game on or off, clears the counts, sets the
 * limit and limits play to one world. The command handler and the hit handler share their settings
 * and counts through static fields that onEnable sets up. onEnable must run before any hit or
 * command arrives, because it creates the count map that both handlers use.
 */
package de.IxtaLor.Piniatas;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public class Piniatas extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Hit counts keyed by chest block location; after a break the entry is set back to 0, not
     * removed, so only clear or disable empties the map.
     */
    private static HashMap<Location, Integer> hits;
    private static int maxhits;
    /**
     * While false the hit handler returns at once, so no hits are counted.
     */
    private static boolean aktiv;
    /**
     * World name chosen with the world subcommand; the empty string means arrows count in every
     * world.
     */
    private static String welt;

    public void onEnable() {
        aktiv = false;
        maxhits = 10;
        welt = "";
        hits = new HashMap<>();
        // The plugin is both listener and executor, so both handlers read the same static state.
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("piniata").setExecutor(this);
        getLogger().info("Aktivated");
    }

    public void onDisable() {
        // Counts live only in memory, so they are gone after a disable.
        hits.clear();
        getLogger().info("Deaktivated");

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


        if (cmd.getName().equalsIgnoreCase("piniata")) {
            // The permission check comes before every subcommand, including the usage message.
            if (!sender.hasPermission("mcs.piniata")) {
                sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.RED + "You are not allowed to do this!");
                return true;
            }
            if (args.length == 0) {
                sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + " /piniata <clear, on, off, maxhits, world>");
            } else if (args[0].equalsIgnoreCase("clear")) {
                hits.clear();
                sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "Chache cleared!");
            } else if (args[0].equalsIgnoreCase("on")) {
                aktiv = true;
                sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "Piniatas aktivated");
                getServer().broadcastMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "Its time for" + ChatColor.RED + " Piniata!");

            } else if (args[0].equalsIgnoreCase("off")) {
                aktiv = false;
                sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "Piniatas deaktivated!");
                getServer().broadcastMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "Piniata Time zuende -.-");
            } else if (args[0].equalsIgnoreCase("maxhits")) {
                if (args.length == 2) {
                    try {
                        // Any integer is accepted; with a limit of 0 or 1 the first hit gives i =
                        // 1, which already meets the limit, so the chest breaks at once.
                        maxhits = Integer.parseInt(args[1]);
                        sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "Maxhits was set to " + ChatColor.RED + maxhits + ChatColor.GREEN + " !");
                    } catch (Exception e) {
                        sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.RED + "You have to enter a number!");
                    }
                } else {
                    sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.RED + "You have to enter a number!");
                }
            } else if (args[0].equalsIgnoreCase("world")) {
                if (args.length == 2) {
                    // The world is checked only here and stored by name; each hit looks it up
                    // again by that name.
                    if (Bukkit.getWorld(args[1]) == null) {
                        sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.RED + "This world don´t exist!");
                        return true;
                    }
                    welt = args[1];
                    sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "World was set to " + ChatColor.RED + welt + ChatColor.GREEN + " !");
                } else {
                    sender.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.RED + "You have to enter a world!");

                }


            }
        }


        // Returning true for every input means Bukkit never prints the command's usage text.
        return true;
    }

    @EventHandler
    public void onProjectileHit(final ProjectileHitEvent event) {
        if (!aktiv) {
            return;
        }
        Projectile projectile = event.getEntity();
        if (!(projectile instanceof Arrow)) {
            return;
        }
        Arrow arrow = (Arrow) projectile;
        if (!(arrow.getShooter() instanceof Player)) {
            return;
        }

        Player player = (Player) arrow.getShooter();
        World world = arrow.getWorld();
        // Worlds are compared by reference; if the named world is not loaded, getWorld gives null,
        // no arrow's world matches, and every hit is ignored.
        if (!welt.isEmpty() && Bukkit.getWorld(welt) != world) {
            return;
        }
        // Scans up to 4 blocks from the arrow's position along its flight direction, because the
        // arrow stops beside the block it struck rather than inside it.
        BlockIterator iterator = new BlockIterator(world, arrow.getLocation().toVector(), arrow.getVelocity().normalize(), 0.0D, 4);
        Block b = null;
        // Stop at the first non-air block; if every scanned block is air, b
        // stays on the last one and the chest check below fails.
        while (iterator.hasNext()) {
            b = iterator.next();
            if (b.getType() != Material.AIR) {
                break;
            }
        }
        if (b.getType() == Material.TRAPPED_CHEST) {
            // Block locations use whole coordinates plus the world, so repeated hits on one chest
            // map to the same key.
            if (!hits.containsKey(b.getLocation())) {
                hits.put(b.getLocation(), 0);
            }
            int i = hits.get(b.getLocation());
            i++;
            player.sendMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.GREEN + "This piniata was hitted " + ChatColor.RED + i + "/" + maxhits + ChatColor.GREEN + " times!");
            // With the default limit of 10, the tenth hit makes i = 10, which breaks the chest and
            // drops its contents.
            if (i >= maxhits) {
                getServer().broadcastMessage(ChatColor.GOLD + "[Piniatas] " + ChatColor.RED + player.getDisplayName() + ChatColor.GREEN + " has destroyed a piniata!");
                b.breakNaturally();
                // The count is reset so that a new chest placed at the same spot starts again from
                // zero.
                hits.put(b.getLocation(), 0);
            } else {
                hits.put(b.getLocation(), i);
            }

        }
    }
}
