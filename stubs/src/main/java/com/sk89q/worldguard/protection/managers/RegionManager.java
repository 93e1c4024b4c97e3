// Stand-in for a world's regions, kept as YAML.
package com.sk89q.worldguard.protection.managers;

import java.io.File;
import java.util.Map;

import com.sk89q.worldguard.protection.databases.ProtectionDatabaseException;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.configuration.file.FileConfiguration;

public class RegionManager {

    private final File file;
    private FileConfiguration regions;

    public RegionManager(File file) {
        this.file = file;
        load();
    }

    public ProtectedRegion getRegion(String id) {
        for (String key : regions.getValues(false).keySet()) {
            if (key.equalsIgnoreCase(id)) {
                return getRegionExact(key);
            }
        }
        return null;
    }

    public ProtectedRegion getRegionExact(String id) {
        // Each call builds a new ProtectedRegion over the stored flag map, whereas WorldGuard
        // returns the stored region object itself.
        return regions.get(id) == null ? null : new ProtectedRegion(id, (Map<String, Object>) regions.get(id));
    }

    public void addRegion(ProtectedRegion region) {
        regions.set(region.getId(), region.getFlags());
    }

    public void save() {
        try {
            regions.save(file);
        } catch (RuntimeException e) {
            throw new ProtectionDatabaseException(e);
        }
    }

    public void load() {
        try {
            regions = new FileConfiguration(file);
        } catch (RuntimeException e) {
            throw new ProtectionDatabaseException(e);
        }
    }
}
