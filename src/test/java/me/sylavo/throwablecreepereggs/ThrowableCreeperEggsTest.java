/*
 * Drives the plugin end to end by comparing what it prints. Each test starts a Server with two
 * players: Steve holds the tce.give, tce.reload and tce.throw permissions and Alex holds none. It
 * then loads the plugin into a temporary plugins folder, which enables the plugin and writes its
 * config.yml. Console and player lines go through run, and the captured System.out text is checked
 * against the expected chat, inventory, entity and sound lines. Config rules are tested by
 * rewriting text in the written config.yml and reloading as Steve. Output is redirected first, and
 * the Server must exist before loading, because loading registers commands on the server reached
 * through Bukkit.getServer.
 */
package me.sylavo.throwablecreepereggs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Types console lines into the stand-in server.
public class ThrowableCreeperEggsTest {

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    /**
     * Holds all printed output; run clears it, so each call returns only what its own lines
     * printed.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;
    private JavaPlugin plugin;
    private Path config;

    @Before
    public void start() throws Exception {
        // Autoflush sends every println straight into printed, and UTF-8 keeps the § character
        // intact when run decodes the bytes.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Both players start at (0.5, 64, 0.5) with pitch -20, which looks upward, and they take
        // entity ids 1 and 2, so later entities are numbered from 3.
        server = new Server("Steve=tce.give,tce.reload,tce.throw", "Alex");
        plugin = JavaPlugin.load(plugins.getRoot());
        // Assumes the plugin's data folder is named ThrowableCreeperEggs.
        config = plugins.getRoot().toPath().resolve("ThrowableCreeperEggs/config.yml");
    }

    private String run(String... lines) throws Exception {
        printed.reset();
        for (String line : lines) {
            server.run(line);
        }
        return printed.toString("UTF-8");
    }

    /**
     * A plain text replace over the whole file, so every occurrence of from changes; the result is
     * the reload reply.
     */
    private String editConfigAndReload(String from, String to) throws Exception {
        Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
        return run("Steve: tce reload");
    }

    @Test
    public void enableWritesTheConfigAndTceAnswersAnotherSubcommand() throws Exception {
        assertTrue(Files.exists(config));
        // The console with no arguments and a player with an unknown subcommand get the same usage
        // line.
        assertEquals("[Console] §cUsage: /tce <give|reload>\n[Steve] §cUsage: /tce <give|reload>\n", run("tce", "Steve: tce fly"));
    }

    @Test
    public void give() throws Exception {
        assertEquals("Alex got 3 x MONSTER_EGG \"§aThrowable Creeper Egg\" [§7Left-click the air to throw.] [DURABILITY 1, HIDE_ENCHANTS]"
                + " spawns CREEPER\n[Steve] §aGave 3 eggs to Alex.\n", run("Steve: tce give Alex 3"));
    }

    @Test
    public void giveAndReloadRules() throws Exception {
        // 2400 eggs fill all 36 slots at 64 each (2304), and the remaining 96 are dropped as one
        // item, followed by one more line; this happens once for Alex and once for Steve.
        assertTrue(run("tce give Alex 2400", "Steve: tce give Steve 2400").matches("((\\w+ got 64 x .*\n){36}Dropped DROPPED_ITEM#\\d: 96 x .*\n.*\n){2}"));
        String usage = " §cUsage: /tce give <player> <amount>\n";
        // Alex is refused both give and reload; a missing or non-numeric amount gives the usage
        // line to either sender; an offline name is worded differently for a player than for the
        // console.
        assertEquals("[Alex] §cNo permission.\n[Alex] §cNo permission.\n[Steve]" + usage + "[Steve]" + usage + "[Console]" + usage
                + "[Steve] §cThat player is not online.\n[Console] §cNo such player is online.\n",
                run("Alex: tce give Alex 1", "Alex: tce reload", "Steve: tce give Alex", "Steve: tce give Alex x", "tce give Alex",
                        "Steve: tce give Bob 1", "tce give Bob 1"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        assertEquals("[Steve] §aReloaded.\n", editConfigAndReload("Gave", "Sent"));
        // The console reply now reads Sent, which proves the message comes from the reloaded file.
        assertTrue(run("tce give Alex 1").endsWith("[Console] §aSent 1 eggs to Alex.\n"));
    }

    @Test
    public void aThrownEggExplodesAfterTheDelay() throws Exception {
        run("tce give Steve 2");
        // Eye height is 64 + 1.62 = 65.62.
        String at = " at world(0.50, 65.62, 0.50)\n";
        // At pitch -20 the direction is (0, sin 20°, cos 20°) ≈ (0, 0.34, 0.94); the thrown item
        // is #3 after the two players.
        assertTrue(run("Steve: LEFT_CLICK_AIR").matches("Dropped DROPPED_ITEM#3: 1 x MONSTER_EGG .*\nDROPPED_ITEM#3 moves \\(0.00, 0.34, 0.94\\)\n"));
        assertEquals("", run("wait 59"));
        // The creeper appears on tick 60, riding the thrown item.
        assertEquals("Spawned CREEPER#4" + at + "CREEPER#4 rides DROPPED_ITEM#3\nSound ENTITY_CREEPER_PRIMED" + at, run("wait 1"));
        // Within three more ticks the explosion fires and both entities are removed.
        assertEquals("Explosion of power 3.0" + at + "Removed CREEPER#4\nRemoved DROPPED_ITEM#3\n", run("wait 2", "wait 1"));
        // Two eggs were given, so this throw uses the last one and the next click, with an empty
        // hand, prints nothing.
        run("Steve: LEFT_CLICK_AIR");
        assertEquals("", run("Steve: LEFT_CLICK_AIR"));
    }

    @Test
    public void placingACreeperEggIsCancelled() throws Exception {
        run("tce give Steve 1");
        assertEquals("Steve: RIGHT_CLICK_BLOCK was cancelled\n", run("Steve: RIGHT_CLICK_BLOCK"));
    }

    @Test
    public void throwAndPlacementRules() throws Exception {
        run("tce give Alex 1", "tce give Steve 1");
        assertEquals("[Alex] §cYou may not throw creeper eggs.\n", run("Alex: LEFT_CLICK_AIR"));
        // A refused throw leaves the held egg untouched.
        assertEquals(1, server.getPlayer("Alex").getInventory().getItemInMainHand().getAmount());
        editConfigAndReload("Throwable", "Other");
        // The held egg still carries the old name, so once the configured name changes it no
        // longer counts as throwable.
        assertEquals("", run("Steve: LEFT_CLICK_AIR"));
        editConfigAndReload(": false", ": true"); // use-any-creeper-egg and allow-placement-of-egg
        assertEquals("", run("Steve: RIGHT_CLICK_BLOCK"));
        // With any creeper egg accepted, the renamed egg throws again.
        assertTrue(run("Steve: LEFT_CLICK_AIR").startsWith("Dropped DROPPED_ITEM#3"));
    }

    @Test
    public void disableRemovesOnlyTaggedCreepersAndItems() throws Exception {
        run("tce give Steve 2400", "Steve: LEFT_CLICK_AIR", "wait 61");
        // #3 is the 96 leftover eggs dropped by give, #4 the thrown egg and #5 its creeper.
        assertEquals("[DROPPED_ITEM#3, DROPPED_ITEM#4, CREEPER#5]", server.getWorlds().get(0).getEntities().toString());
        plugin.onDisable();
        // The thrown item and its creeper are removed, while the plain dropped stack stays.
        assertEquals("[DROPPED_ITEM#3]", server.getWorlds().get(0).getEntities().toString());
    }
}
