// Stand-in for a bad flag value error.
package com.sk89q.worldguard.protection.flags;

public class InvalidFlagFormat extends Exception {

    public InvalidFlagFormat(String message) {
        super(message);
    }
}
