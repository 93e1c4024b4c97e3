// Stand-in for the known flags.
package com.sk89q.worldguard.protection.flags;

public class DefaultFlag {

    public static Flag<?>[] getFlags() {
        return new Flag<?>[] {new StateFlag("build"), new StateFlag("pvp"), new StateFlag("mob-spawning")};
    }
}
