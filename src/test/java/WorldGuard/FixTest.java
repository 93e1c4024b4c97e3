/*
 * Runs the plugin whose data folder is WGFix end to end. Each test writes a config.yml into a
 * fresh plugins folder, starts the stub server, sends chat lines as one player and collects
 * everything that player is told. The assertions then check those messages, the rewritten config
 * and the regions.yml that the stub WorldGuard saves.
 */
package WorldGuard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

public class FixTest {

    /**
     * nanoTime gives each test instance its own folder, so config and region files from one test
     * do not carry into another.
     */
    private final File plugins = new File("target/plugins" + System.nanoTime());

    private String run(String config, String... lines) throws Exception {
        new File(plugins, "WGFix").mkdirs();
        Files.write(new File(plugins, "WGFix/config.yml").toPath(), config.getBytes());
        StringBuilder told = new StringBuilder();
        Player player = new Player("p", new World("w")) {
            @Override
            public void sendMessage(String message) {
                told.append(message).append('\n');
            }
        };
        Server server = new Server(plugins);
        for (String line : lines) {
            server.chat(player, line);
        }
        // stop lets scheduled tasks finish before the text is returned, so delayed replies are
        // included in it.
        server.stop();
        return told.toString();
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(plugins, path).toPath()));
    }

    @Test
    public void firstStartWritesDefaultsAndSpeaksRussian() throws Exception {
        lang ru = new lang("ru");
        assertEquals("§4" + ru.get(6) + "\n§c" + ru.get(0) + "\n§e" + ru.get(2).replace("%", "home:w") + "\n",
                run("", "/rg claim home"));
        assertEquals("enable: true\nlang: ru\n", read("WGFix/config.yml"));
    }

    @Test
    public void claimSetsKnownFlags() throws Exception {
        String told = run("{enable: true, lang: en, mobspawning: deny, PVP: allow, build: maybe, fly: deny}",
                "/region claim shop", "/rg claim SHOP", "/rg claim", "/rg claim bad!");
        // Three pieces mean the phrase occurs exactly twice, because more text follows the last
        // occurrence.
        assertEquals(3, told.split("in 10 seconds").length);
        assertTrue(told.contains("fly aborted") && told.contains("build aborted") && told.endsWith("compleated!\n§cSearching for region.\n§cRegion not finded!\n"));
        // Only mob-spawning and pvp are saved. build has the value maybe, and fly is missing from
        // the stub's flag list, so both are left out.
        assertEquals("shop:\n  mob-spawning: deny\n  pvp: allow\n", read("WorldGuard/worlds/w/regions.yml"));
    }

    @Test
    public void disabledSaysNothing() throws Exception {
        assertEquals("", run("enable: false", "/rg claim home"));
    }
}
