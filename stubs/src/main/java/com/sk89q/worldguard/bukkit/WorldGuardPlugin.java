// Stand-in for the region plugin.
package com.sk89q.worldguard.bukkit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

    private final Map<String, RegionManager> managers = new LinkedHashMap<>();

    public RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world.getName(),
                name -> new RegionManager(new File(getDataFolder(), "worlds/" + name + "/regions.yml")));
    }

    public WorldGuardPlugin getGlobalRegionManager() {
        return this;
    }

    public RegionManager get(World world) {
        return getRegionManager(world);
    }

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        // Unlike the real claim command, this stub needs no selection and creates a region with no
        // area or owner.
        if (args.length > 2 && (args[0] + " " + args[1]).matches("(?i)(rg|region) claim") && args[2].matches("[\\w-]+")) {
            RegionManager manager = getRegionManager(((Player) sender).getWorld());
            if (manager.getRegion(args[2]) == null) {
                manager.addRegion(new ProtectedRegion(args[2], new LinkedHashMap<>()));
                manager.save();
            }
        }
    }
}
