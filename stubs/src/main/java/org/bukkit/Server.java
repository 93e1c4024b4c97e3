// Stand-in for the game server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final Map<String, JavaPlugin> enabled = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledThreadPoolExecutor tasks = new ScheduledThreadPoolExecutor(1);

    public Server(File pluginsFolder) throws Exception {
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description = FileConfiguration.read(url.openStream());
            String name = (String) description.get("name");
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
            plugin.init(this, new File(pluginsFolder, name));
            enabled.put(name, plugin);
            plugin.onEnable();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Player player = new Player("player", new World("world"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.chat(player, in.nextLine());
        }
        server.stop();
    }

    public Logger getLogger() {
        return Logger.getGlobal();
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public Plugin getPlugin(String name) {
        return enabled.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void disablePlugin(Plugin plugin) {
        if (enabled.values().remove(plugin)) {
            ((JavaPlugin) plugin).onDisable();
        }
    }

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long ticks) {
        tasks.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
    }

    public void chat(Player player, String line) throws Exception {
        tasks.submit(() -> {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        // Each @EventHandler method is called with this event whatever its
                        // parameter type, whereas Bukkit only calls handlers whose parameter
                        // matches.
                        method.invoke(listener, new PlayerCommandPreprocessEvent(player, line));
                    }
                }
            }
            for (JavaPlugin plugin : enabled.values()) {
                // Every enabled plugin gets every line, with the slash dropped and split on
                // spaces, whereas Bukkit sends a command only to the plugin that registered it.
                plugin.onCommand(player, line.replaceFirst("^/", "").split(" "));
            }
            return null;
        }).get();
    }

    public void stop() throws InterruptedException {
        tasks.shutdown();
        tasks.awaitTermination(1, TimeUnit.HOURS);
        for (Plugin plugin : new ArrayList<>(enabled.values())) {
            disablePlugin(plugin);
        }
    }
}
