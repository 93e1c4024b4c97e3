// Stand-in for a region.
package com.sk89q.worldguard.protection.regions;

import java.util.Map;

import com.sk89q.worldguard.protection.flags.Flag;

public class ProtectedRegion {

    private final String id;
    private final Map<String, Object> flags;

    public ProtectedRegion(String id, Map<String, Object> flags) {
        this.id = id;
        this.flags = flags;
    }

    public String getId() {
        return id;
    }

    public <V> void setFlag(Flag<V> flag, V value) {
        // Keyed by name here; WorldGuard keys by Flag object.
        flags.put(flag.getName(), value);
    }

    public Map<String, Object> getFlags() {
        return flags;
    }
}
