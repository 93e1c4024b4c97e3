// Stand-in for an allow-or-deny flag.
package com.sk89q.worldguard.protection.flags;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.command.CommandSender;

public class StateFlag implements Flag<String> {

    private final String name;

    public StateFlag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String parseInput(WorldGuardPlugin plugin, CommandSender sender, String input) throws InvalidFlagFormat {
        // Returns a lowercase string, not WorldGuard's State enum value.
        if (!input.matches("(?i)allow|deny")) {
            throw new InvalidFlagFormat(input);
        }
        return input.toLowerCase();
    }
}
