/*
 * Watches player commands for "region claim" or "rg claim" followed by a name. When no region of
 * that name exists yet in the player's world, it warns the player and schedules a task to run 200
 * ticks later. That task looks the region up by exact name and applies every flag taken from the
 * plugin config. The config is read once at enable into the flags map and the hasFlags switch,
 * which the delayed task reads later. Player messages come from lang by fixed index.
 */
package WorldGuard;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.databases.ProtectionDatabaseException;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.InvalidFlagFormat;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Fix extends JavaPlugin implements Listener {

    /**
     * True only when loadconfig found at least one top-level key other than enable and lang.
     */
    private boolean hasFlags;
    /**
     * Maps each config key, as written, to its value turned into text; keys are matched to
     * WorldGuard flags later, ignoring case and hyphens.
     */
    private HashMap<String, String> flags = new HashMap<String, String>();
    private lang language;

    /**
     * Runs only when the config has no "enable" key. The written defaults hold no flag entries, so
     * hasFlags stays false after loading.
     */
    private void defaultConfig() {
        FileConfiguration config = getConfig();
        config.set("enable", true);
        config.set("lang", "ru");

        saveConfig();
    }

    /**
     * Reads only top-level keys, so a nested section would be stored as its string form. Both
     * fields are reset first so a repeated load does not keep old flags. Example: keys enable,
     * lang and pvp: deny give flags {pvp=deny} and hasFlags true.
     */
    private void loadconfig(FileConfiguration config) {
        Map<String, Object> values = config.getValues(false);
        hasFlags = false;
        flags.clear();
        // A missing lang key gives null here, which lang treats as English.
        language =  new lang(config.getString("lang"));
        for (String key : values.keySet()) {
            if (key.equalsIgnoreCase("enable")) {
                continue;
            }
            if ("lang".equalsIgnoreCase(key)) {
                continue;
            }
            String value = String.valueOf(values.get(key));

            hasFlags = true;
            flags.put(key, value);

        }

    }

    @Override
    public void onEnable() {
        FileConfiguration config = getConfig();
        // A missing "enable" key counts as a first run, so defaults are written and then loaded;
        // enable set to false disables the plugin before any listener is registered.
        if (config.get("enable") == null) {
            defaultConfig();
        } else if (!config.getBoolean("enable")) {
            this.getServer().getPluginManager().disablePlugin(this);
            return;
        }
        this.loadconfig(config);
        this.getServer().getPluginManager().registerEvents(this, this);
        this.getServer().getLogger().severe("WGFix enabeled!");

    }

    @Override
    public void onDisable() {
        this.getServer().getLogger().severe("WGFix disabeled!");
    }

    /**
     * Captures the player, the region name and the world at command time; it runs later on the
     * server thread through the scheduler.
     */
    private class SetFlagsTask implements Runnable {

        private final Player p;
        private final String regname;
        private final World world;

        public SetFlagsTask(Player p, String regname, World world) {
            this.p = p;
            this.regname = regname;
            this.world = world;
        }

        /**
         * The type parameter ties the parsed value to the flag's own type, so a raw Flag from run
         * can be passed through; an unparsable value throws InvalidFlagFormat.
         */
        public <V> void setFlag(ProtectedRegion region, Flag<V> flag, CommandSender sender, String value)
                throws InvalidFlagFormat {
            region.setFlag(flag, flag.parseInput(getWorldGuard(), sender, value));
        }

        @Override
        public void run() {
            p.sendMessage(ChatColor.RED + language.get(0));
            RegionManager m = getWorldGuard().getRegionManager(world);
            // An exact id match; if the claim did not create the region by now, the task stops
            // here.
            ProtectedRegion r = m.getRegionExact(this.regname);
            if (r == null) {
                p.sendMessage(ChatColor.RED + language.get(1));
                return;
            }
            p.sendMessage(ChatColor.YELLOW + language.get(2).replaceFirst("%", r.getId() + ":" + world.getName()));
            if (hasFlags) {
                //Flag
                for (String name : flags.keySet()) {
                    String val = flags.get(name);
                    p.sendMessage(ChatColor.DARK_GREEN + language.get(3).replaceFirst("%", name + ":" + val));
                    Flag flag = null;
                    // Names are compared with hyphens removed and case ignored, so a config key
                    // "ChestAccess" matches "chest-access"; the first match wins.
                    for (Flag f : DefaultFlag.getFlags()) {
                        if (f.getName().replace("-", "").equalsIgnoreCase(name.replace("-", ""))) {
                            flag = f;
                            break;
                        }
                    }
                    if (flag != null) {
                        try {
                            this.setFlag(r, flag, p, val);
                        } catch (InvalidFlagFormat ex) {
                            Logger.getLogger(Fix.class.getName()).log(Level.SEVERE, null, ex);
                            p.sendMessage(ChatColor.YELLOW + language.get(4).replaceFirst("%", name));
                        }
                        // Runs for every matched flag, even when parsing failed, so the manager is
                        // saved once per matched flag.
                        try {
                            m.save();
                        } catch (ProtectionDatabaseException ex) {
                            Logger.getLogger(Fix.class.getName()).log(Level.SEVERE, null, ex);
                            p.sendMessage(ChatColor.YELLOW + language.get(4).replaceFirst("%", name));
                        }
                    } else {
                        p.sendMessage(ChatColor.YELLOW + language.get(4).replaceFirst("%", name));
                    }
                }

                // After all flags, the world's regions are reloaded from storage; a load failure
                // is only logged and the completion message is still sent.
                RegionManager mgr = getWorldGuard().getGlobalRegionManager().get(world);

                try {
                    mgr.load();
                } catch (ProtectionDatabaseException ex) {
                    Logger.getLogger(Fix.class.getName()).log(Level.SEVERE, null, ex);
                }
                p.sendMessage(ChatColor.GREEN + language.get(5));
            }
        }
    }
    // рги claim имя
    @EventHandler
    public void onCom(PlayerCommandPreprocessEvent e) {

        // Every slash is removed, not just the leading one; "/rg claim home" splits into [rg,
        // claim, home].
        String[] parts = e.getMessage().replace("/", "").split(" ");
        if (parts.length > 2) {
            if ((parts[0].equalsIgnoreCase("region") || parts[0].equalsIgnoreCase("rg")) && (parts[1].equalsIgnoreCase("claim"))) {
                // The preprocess event fires before the command runs, so a null region here means
                // the name is not yet taken and the claim may create it.
                ProtectedRegion r = this.getWorldGuard().getRegionManager(e.getPlayer().getWorld()).getRegion(parts[2]);
                if (r == null) {
                    e.getPlayer().sendMessage(ChatColor.DARK_RED + language.get(6));
                    getServer().getScheduler().scheduleSyncDelayedTask(this, new SetFlagsTask(e.getPlayer(), parts[2], e.getPlayer().getWorld()), 200);

                }
            }
        }

    }

    /**
     * Returns null when no plugin named WorldGuard is loaded or it has another class.
     */
    private WorldGuardPlugin getWorldGuard() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

        if (!(plugin instanceof WorldGuardPlugin)) {
            return null;
        }

        return (WorldGuardPlugin) plugin;
    }
}
