/*
 * Static shortcuts that read keys from the plugin's configuration files through
 * WorldEvents.getInstance(), plus colour formatting of message strings. Each call looks its key up
 * again rather than caching it, except the prefix.
 */
package pelvitix.worldevents.utils;

import pelvitix.worldevents.WorldEvents;

import java.util.List;

import org.bukkit.ChatColor;

public class UtilityManager {
    
	/**
	 * Read once when the class first loads, so the message file must be ready before any method
	 * here is used. Here every & becomes §, not only valid codes.
	 */
	static String Prefix = msg_String("Prefix").replaceAll("&", "§");

	public static String Color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	public static int cg_getInt(String string) {
		return WorldEvents.getInstance().Config().getInt(string);
	}

	public static boolean cg_Boolean(String string) {
		return WorldEvents.getInstance().Config().getBoolean(string);
	}

	public static String cg_String(String string) {
		return WorldEvents.getInstance().Config().getString(string);
	}

	public static double vs_Double(String string) {
		return WorldEvents.getInstance().VoidSpawn().getDouble(string);
	}

	public static String vs_String(String string) {
		return WorldEvents.getInstance().VoidSpawn().getString(string);
	}

	public static List<String> dl_Stringlist(String string) {
		return WorldEvents.getInstance().DataBuild().getStringList(string);
	}

	/**
	 * The prefix goes first; ChatColor then converts only & followed by a valid colour or format
	 * code.
	 */
	public static String msg_StringColor(String string) {
		return Prefix + Color(WorldEvents.getInstance().Message().getString(string));
	}

	public static String msg_StringColorSinPrefix(String string) {
		return Color(WorldEvents.getInstance().Message().getString(string));
	}

	public static String msg_String(String string) {
		return WorldEvents.getInstance().Message().getString(string);
	}

}
