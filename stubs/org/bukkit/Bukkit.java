// Stand-in for the Bukkit server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    public static Bukkit server;
    private final World world = new World(), nether = new World();
    private final List<Player> players;
    public final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Bukkit(Player... players) throws Exception {
        this.players = List.of(players);
        server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Player steve = new Player("Steve", true, new ArrayList<>());
        new Bukkit(steve);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.handle(steve, in.nextLine());
            steve.messages().forEach(System.out::println);
            steve.messages().clear();
        }
        server.plugin.onDisable();
    }

    public void handle(Player player, String line) throws Exception {
        String[] words = line.split(" ");
        if (commands.containsKey(words[0])) {
            commands.get(words[0]).execute(player, Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        double[] n = Arrays.stream(words, 1, words.length).mapToDouble(Double::parseDouble).toArray();
        if (words[0].equals("chest")) {
            world.blocks.put(new Block(world, (int) n[0], (int) n[1], (int) n[2]), Material.TRAPPED_CHEST);
        } else {
            callEvent(new ProjectileHitEvent(new Arrow(player, world, new Location(world, n[0], n[1], n[2]),
                    new Vector(n[3], n[4], n[5]))));
        }
    }

    /**
     * A handler's exception propagates to the caller here, while Bukkit logs it and goes on with
     * the next handler.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /**
     * Only the names world and nether resolve; any other name gives null.
     */
    public static World getWorld(String name) {
        return Map.of("world", server.world, "nether", server.nether).get(name);
    }

    public Bukkit getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Returns nothing, unlike Bukkit, which returns the number of recipients.
     */
    public void broadcastMessage(String message) {
        players.forEach(player -> player.sendMessage(message));
    }
}
