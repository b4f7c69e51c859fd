/*
 * Turns ampersand colour codes in text into Minecraft section-sign codes.
 */
package me.sylavo.throwablecreepereggs.utils;

import org.bukkit.ChatColor;

public class ChatFormat {

    public static String colors(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
