// Stand-in for a region file error.
package com.sk89q.worldguard.protection.databases;

public class ProtectionDatabaseException extends RuntimeException {

    public ProtectionDatabaseException(Throwable cause) {
        super(cause);
    }
}
