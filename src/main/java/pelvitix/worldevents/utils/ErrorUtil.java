/*
 * Prints console reports for world sections in the events configuration that lack a required
 * true/false key. Every method sends the same six-line block: a separator, a heading, the world
 * name, the event key, the missing option and a closing separator, with § colour codes written
 * inline. The methods differ only in the key they name and in how the world is reached from their
 * argument: a player's world, an event's world, an entity's world, a spawn location's world or an
 * exploding block's location.
 */
package pelvitix.worldevents.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class ErrorUtil {
    
	/**
	 * Reports a missing WeatherEvent key; the world comes straight from the weather event.
	 */
	public static void onErrorWeather(WeatherChangeEvent e) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + e.getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cWeatherEvent");
		// The option line shows the YAML entry to add to that world's section, e.g. WeatherEvent:
		// false to block weather there.
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'WeatherEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing DropEvent key for the world the player is standing in at the drop.
	 */
	public static void onErrorDrop(Player p) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + p.getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cDropEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'DropEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Used by both the block and the entity interaction handlers, since both read InteractEvent.
	 */
	public static void onErrorInteract(Player p) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + p.getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cInteractEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'InteractEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Used by both the bucket empty and bucket fill handlers, which share the BucketEvent key.
	 */
	public static void onErrorBucket(Player p) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + p.getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cBucketEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'BucketEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing HungerEvent key; the world is that of the entity whose food level changes.
	 */
	public static void onErrorFood(FoodLevelChangeEvent e) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + e.getEntity().getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cHungerEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'HungerEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing DamageEvent key; the world is that of the damaged entity.
	 */
	public static void onEntityDamage(EntityDamageEvent e) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + e.getEntity().getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cDamageEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'DamageEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Also takes an EntityDamageEvent but names VoidSpawnEvent; the world is the damaged entity's.
	 */
	public static void onVoidSpawn(EntityDamageEvent e) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + e.getEntity().getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cVoidSpawnEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'VoidSpawnEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing MobsEvent key; the world is read from the spawn location the event
	 * supplies.
	 */
	public static void onErrorCreatureSpawn(CreatureSpawnEvent e) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + e.getLocation().getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cMobsEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'MobsEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing ExplodeEvent key, reaching the world through the exploding block's
	 * location.
	 */
	public static void onErrorBlockExplode(BlockExplodeEvent e) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + e.getBlock().getLocation().getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cExplodeEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'ExplodeEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing BreakEvent key for the player's current world.
	 */
	public static void onErrorBreak(Player p) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + p.getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cBreakEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'BreakEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

	/**
	 * Reports a missing PlaceEvent key for the player's current world.
	 */
	public static void onErrorPlace(Player p) {

		Bukkit.getConsoleSender().sendMessage("§7==============================");
		Bukkit.getConsoleSender().sendMessage("§fI found an error in the section:");
		Bukkit.getConsoleSender().sendMessage("§cWorld Name: " + p.getWorld().getName());
		Bukkit.getConsoleSender().sendMessage("§cEvent Name: §cPlaceEvent");
		Bukkit.getConsoleSender().sendMessage("§fHe lacks the option §a'PlaceEvent: false/true'");
		Bukkit.getConsoleSender().sendMessage("§7==============================");

	}

}
