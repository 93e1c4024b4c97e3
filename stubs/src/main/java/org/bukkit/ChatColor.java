// Stand-in for the chat colours.
package org.bukkit;

public interface ChatColor {

    String RED = "\u00a7c";
    String YELLOW = "\u00a7e";
    String DARK_GREEN = "\u00a72";
    String GREEN = "\u00a7a";
    String DARK_RED = "\u00a74";
}
