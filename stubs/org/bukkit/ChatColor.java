// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit;

public final class ChatColor {

    /** Turns altColorChar followed by a colour or format code into a section sign and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0) {
                // The code letter keeps its case here, while Bukkit also lowercases it.
                chars[i] = '§';
            }
        }
        return new String(chars);
    }
}
