// Stand-in for a player, printing what it is told.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final World world;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to standard output instead of a client.
        System.out.println("[" + name + "] " + message);
    }
}
