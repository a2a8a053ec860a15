/*
 * Sends player feedback when an action is blocked, and teleports players to the stored void spawn.
 * Each feedback method checks separate Options.*.Activated flags in the main config for a chat
 * message and for a sound, so either can be turned off alone. Sounds are looked up by the enum
 * name stored under Sounds.*, and a name that is not a Sound constant makes valueOf throw
 * IllegalArgumentException. Block placing and breaking share one pair of flags and one sound, and
 * differ only in the message key.
 */
package pelvitix.worldevents.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class VariablesUtil {
    
	public static void VoidSpawnEvent(Player p) {

		// Void spawn feedback has only a message flag, with no sound.
		if (UtilityManager.cg_Boolean("Options.VoidSpawnMessage.Activated")) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.voidspawn.teleport"));
		}

	}

	public static void DropItemsEvent(Player p) {

		if (UtilityManager.cg_Boolean("Options.DropMessage.Activated")) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.worldevents.drop"));
		}
		if (UtilityManager.cg_Boolean("Options.DropSound.Activated")) {
			// Volume and pitch are both 1, and the sound plays at the player's location for that
			// player.
			p.playSound(p.getLocation(), Sound.valueOf(UtilityManager.cg_String("Sounds.Drop")), 1, 1);
		}

	}

	public static void interactEvent(Player p) {

		if (UtilityManager.cg_Boolean("Options.InteractMessage.Activated")) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.worldevents.interact"));
		}
		if (UtilityManager.cg_Boolean("Options.InteractSound.Activated")) {
			p.playSound(p.getLocation(), Sound.valueOf(UtilityManager.cg_String("Sounds.Interact")), 1, 1);
		}

	}

	public static void BucketEvent(Player p) {

		if (UtilityManager.cg_Boolean("Options.BucketMessage.Activated")) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.worldevents.bucket"));
		}
		if (UtilityManager.cg_Boolean("Options.BucketSound.Activated")) {
			p.playSound(p.getLocation(), Sound.valueOf(UtilityManager.cg_String("Sounds.Bucket")), 1, 1);
		}

	}

	/**
	 * A missing world key, or a world that is not loaded, is treated as "not set". Missing
	 * coordinates read as 0.0.
	 */
	public static void TeleportSpawnVoid(Player p) {

		if (UtilityManager.vs_String("VoidSpawn.world") == null
				|| Bukkit.getServer().getWorld(UtilityManager.vs_String("VoidSpawn.world")) == null) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.voidspawn.notset"));
		} else {

			World w = Bukkit.getServer().getWorld(UtilityManager.vs_String("VoidSpawn.world"));

			// Location keeps yaw and pitch as float, so the stored doubles are narrowed, e.g. 90.0
			// becomes 90.0f.
			float yaw = (float) UtilityManager.vs_Double("VoidSpawn.yaw");
			float pitch = (float) UtilityManager.vs_Double("VoidSpawn.pitch");
			double x = UtilityManager.vs_Double("VoidSpawn.x");
			double y = UtilityManager.vs_Double("VoidSpawn.y");
			double z = UtilityManager.vs_Double("VoidSpawn.z");

			// The location is built first and then given yaw and pitch, so the player faces the
			// stored direction on arrival.
			Location l = new Location(w, x, y, z);
			l.setYaw(yaw);

			l.setPitch(pitch);

			p.teleport(l);

		}

	}

	public static void BuildEvent(Player p) {

		if (UtilityManager.cg_Boolean("Options.BuildBreakMessage.Activated")) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.worldevents.place"));
		}
		if (UtilityManager.cg_Boolean("Options.BuildBreakSound.Activated")) {
			p.playSound(p.getLocation(), Sound.valueOf(UtilityManager.cg_String("Sounds.BuildBreak")), 1, 1);
		}

	}

	public static void BreakEvent(Player p) {

		if (UtilityManager.cg_Boolean("Options.BuildBreakMessage.Activated")) {
			p.sendMessage(UtilityManager.msg_StringColor("Commands.worldevents.break"));
		}
		if (UtilityManager.cg_Boolean("Options.BuildBreakSound.Activated")) {
			p.playSound(p.getLocation(), Sound.valueOf(UtilityManager.cg_String("Sounds.BuildBreak")), 1, 1);
		}

	}

	/**
	 * Unlike the other feedback methods, this sends its message and sound without checking any
	 * Activated option.
	 */
	public static void msg_sound_NoPerms(Player p) {

		p.sendMessage(UtilityManager.msg_StringColor("Commands.error.permission"));
		p.playSound(p.getLocation(), Sound.valueOf(UtilityManager.cg_String("Sounds.No_permission")), 1, 1);

	}

}
