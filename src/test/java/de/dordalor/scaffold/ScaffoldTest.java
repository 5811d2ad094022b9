/*
 * Tests the Scaffold plugin end to end, loading the compiled classes from target/classes into a
 * StandInServer rooted in a JUnit temporary folder and driving it with joins, commands and moves.
 * setUp gives each test a fresh server, which also replaces the static Bukkit server. walk is the
 * shared path: load, join with scaffold.use, toggle on, fill the hand, then step facing yaw -90.
 */
package de.dordalor.scaffold;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;
import standin.StandInServer.StandInPlayer;

public class ScaffoldTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private File config;

    @Before
    public void setUp(){
        // Main.scaffoldUsers is static, so without this, state from an earlier test would carry
        // into the next.
        Main.scaffoldUsers.clear();
        server = new StandInServer(folder.getRoot());
        // StandInServer.load puts the data folder at plugins/ plus the plugin.yml name, so this
        // path assumes that name is Scaffold.
        config = new File(folder.getRoot(), "plugins/Scaffold/config.yml");
    }

    private StandInPlayer walk(Material type, int amount) throws Exception{
        server.load(new File("target/classes"));
        StandInPlayer player = server.join("Steve", "scaffold.use");
        server.dispatch(player, "scaffold");
        player.setItemInHand(new ItemStack(type));
        // StandInPlayer returns the held stack itself, so this sets the amount of the item really
        // in hand.
        player.getItemInHand().setAmount(amount);
        server.move(player, 0.5, 64, 0.5, -90);
        return player;
    }

    private Material blockAt(int x, int z){
        return server.getBlockAt(new Location(server, x, 63, z, 0)).getType();
    }

    @Test
    public void enablePrintsAndWritesDefaults() throws Exception{
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        server.load(new File("target/classes"));
        System.setOut(out);

        assertTrue(printed.toString().startsWith("[Scaffold] Enabled Scaffold v1.0"));
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("inventory: true\nmessages:\n  toggled-on: "));
    }

    @Test
    public void commandAnswersConsoleDeniesAndToggles() throws Exception{
        // walk already toggled Steve on, so this second command toggles him off: enabled, then
        // disabled.
        StandInPlayer player = walk(AIR, 1);
        server.dispatch(player, "scaffold");
        StandInPlayer stranger = server.join("Alex");
        server.dispatch(stranger, "scaffold");
        List<String> console = new ArrayList<>();
        // The list's add serves as a CommandSender, whose one method is sendMessage, collecting
        // what the console is told.
        server.dispatch(console::add, "scaffold");

        assertEquals(Arrays.asList(Main.enabled, Main.disabled), player.messages);
        assertEquals(Arrays.asList(Main.noperms), stranger.messages);
        assertEquals(Arrays.asList(Main.consolesender), console);
    }

    @Test
    public void walkingSetsTheBlockAheadInEachDirectionTakingOneItemEach() throws Exception{
        StandInPlayer player = walk(STONE, 4);
        // From 4 stone: walk's step fills (1, 0); yaw 0 fills (0, 1); -90 finds (1, 0) taken and
        // skips; -180 and -270 fill the rest, using all 4, so the test expects air in hand.
        for(float yaw = 0; yaw > -360; yaw -= 90){
            server.move(player, 0.5, 64, 0.5, yaw);
        }

        assertEquals(Arrays.asList(STONE, STONE, STONE, STONE), Arrays.asList(blockAt(0, 1), blockAt(1, 0), blockAt(0, -1), blockAt(-1, 0)));
        assertEquals(AIR, player.getItemInHand().getType());
    }

    @Test
    public void nothingIsPlacedForAnItemOffTheWhitelistOrOverABlock() throws Exception{
        StandInPlayer player = walk(AIR, 2);
        assertEquals(2, player.getItemInHand().getAmount());

        server.getBlockAt(new Location(server, 1, 63, 0, 0)).setType(DIRT);
        player.setItemInHand(new ItemStack(GLASS));
        server.move(player, 0.5, 64, 0.5, -90);
        assertEquals(DIRT, blockAt(1, 0));
    }

    @Test
    public void anEditedConfigIsKeptTranslatedAndObeyed() throws Exception{
        String edited = "prefix: '&6[S]'\nremove-placed-blocks-from-inventory: false\n"
                + "messages: {toggled-on: '%PREFIX% &bon', toggled-off: b, no-permissions: c, console-sender: d}\n";
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), edited.getBytes());
        StandInPlayer player = walk(GLASS, 5);

        // %PREFIX% is replaced by the prefix and & codes translated: '%PREFIX% &bon' becomes
        // '&6[S] &bon', then §6[S] §bon.
        assertEquals(Arrays.asList("\u00A76[S] \u00A7bon", "b", "c", "d"), Arrays.asList(Main.enabled, Main.disabled, Main.noperms, Main.consolesender));
        assertEquals(edited, new String(Files.readAllBytes(config.toPath())));
        assertEquals(GLASS, blockAt(1, 0));
        assertEquals(5, player.getItemInHand().getAmount());
    }

}
