/*
 * Drives the plugin named in plugin.yml through the stub server, with Steve as an op and Alex as a
 * non-op player. Each test feeds command, chest and shoot lines as one player. It then compares
 * every message that player has received, in order, joined by '|'.
 */
package de.IxtaLor.Piniatas;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.junit.Test;

public class PiniatasTest {

    /**
     * Bukkit.handle reads CHEST as a trapped chest at block 0,64,2 and SHOT as an arrow hit at
     * 0.5,64.5,0.5 with velocity 0,0,1, pointing along z toward that chest.
     */
    private static final String ON = "Piniatas aktivated|Its time for Piniata!|", HIT = "This piniata was hitted ",
            CHEST = "chest 0 64 2", SHOT = "shoot 0.5 64.5 0.5 0 0 1";
    private final Player steve = new Player("Steve", true, new ArrayList<>()),
            alex = new Player("Alex", false, new ArrayList<>());
    private final Bukkit server = new Bukkit(steve, alex);

    public PiniatasTest() throws Exception {
    }

    /**
     * Each § is stripped together with the character after it, and so is the '[Piniatas] ' prefix.
     * Messages are never cleared, so a later check on the same player repeats earlier text.
     */
    private void check(String sent, Player player, String... lines) throws Exception {
        for (String line : lines) {
            server.handle(player, line);
        }
        assertEquals(sent, String.join("|", player.messages()).replaceAll("§.|\\[Piniatas\\] ", ""));
    }

    @Test
    public void startLogsEnableAndDisable() throws Exception {
        StringBuilder log = new StringBuilder();
        Logger.getLogger("").getHandlers()[0].setFilter(record -> {
            log.append(record.getMessage());
            return true;
        });
        // Empty input ends main's read loop at once, so main only enables and then disables the
        // plugin.
        System.setIn(InputStream.nullInputStream());
        Bukkit.main(null);
        assertEquals("AktivatedDeaktivated", log.toString());
    }

    @Test
    public void refusesWithoutPermissionAndShowsUsage() throws Exception {
        check("You are not allowed to do this!", alex, "piniata on");
        check(" /piniata <clear, on, off, maxhits, world>", steve, "piniata");
    }

    @Test
    public void onAndOffTellAndBroadcast() throws Exception {
        check(ON + "Piniatas deaktivated!|Piniata Time zuende -.-", steve, "piniata on", CHEST, "piniata off", SHOT);
        check("Its time for Piniata!|Piniata Time zuende -.-", alex);
    }

    @Test
    public void maxhitsTakesOnlyANumber() throws Exception {
        check("Maxhits was set to 2 !|You have to enter a number!|You have to enter a number!",
                steve, "piniata maxhits 2", "piniata maxhits x", "piniata maxhits");
    }

    @Test
    public void worldTakesOnlyALoadedWorld() throws Exception {
        check(ON + "World was set to nether !|This world don´t exist!|You have to enter a world!",
                steve, "piniata on", "piniata world nether", "piniata world end", "piniata world", CHEST, SHOT);
    }

    @Test
    public void hitsCountAndBreakTheChestAtMaxhits() throws Exception {
        // With maxhits 2, the first SHOT comes before any chest and adds nothing. After CHEST,
        // hits go 1/2 and then 2/2, and the chest breaks, so the next SHOT adds nothing. A new
        // CHEST then counts from 1/2 again.
        check("Maxhits was set to 2 !|" + ON + HIT + "1/2 times!|" + HIT + "2/2 times!|Steve has destroyed a piniata!|" + HIT
                + "1/2 times!", steve, "piniata maxhits 2", "piniata on", SHOT, CHEST, SHOT, SHOT, SHOT, CHEST, SHOT);
        check("Its time for Piniata!|Steve has destroyed a piniata!", alex);
        // These events only have to finish without throwing: one carries a projectile that is not
        // an Arrow, the other an Arrow with every field null.
        server.callEvent(new ProjectileHitEvent(new Projectile() {}));
        server.callEvent(new ProjectileHitEvent(new Arrow(null, null, null, null)));
    }

    @Test
    public void clearStartsEveryCountAgain() throws Exception {
        // clear restarts the count, so the next shot reads 1/10 again; with no maxhits set, the
        // limit shown is 10.
        check(ON + HIT + "1/10 times!|Chache cleared!|" + HIT + "1/10 times!", steve, "piniata on", CHEST, SHOT, "piniata clear", SHOT);
    }
}
