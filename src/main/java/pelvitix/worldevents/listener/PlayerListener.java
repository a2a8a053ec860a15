/*
 * Enforces per-world rules from the events configuration on player actions, and keeps a build list
 * in the data configuration. Each protection handler reads the section Worlds.<world name>: if the
 * section exists and the rule key (BucketEvent, InteractEvent or DropEvent) is false, players
 * named in List-Build pass and the rest are blocked, with VariablesUtil giving the feedback. If
 * the section exists but the key is absent, ErrorUtil logs a report on every such action in that
 * world. Worlds with no section are left alone. Join and quit both remove the player from
 * List-Build and save the data file.
 */
package pelvitix.worldevents.listener;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.ErrorUtil;
import pelvitix.worldevents.utils.UtilityManager;
import pelvitix.worldevents.utils.VariablesUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {
    
	/**
	 * Set by the constructor; the handlers below reach the configurations through
	 * WorldEvents.getInstance() rather than this field.
	 */
	public WorldEvents plugin;

	public PlayerListener(WorldEvents plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoinPlayer(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		FileConfiguration dl = WorldEvents.getInstance().DataBuild();
		List<String> buildlist = dl.getStringList("List-Build");

		// Names are compared as exact strings, so the match is case-sensitive; a player who is not
		// listed causes no write and no message.
		if (buildlist.contains(p.getName())) {

			String build = p.getName();

			// List.remove drops only the first matching entry, so if a name appears twice one copy
			// remains after this handler.
			buildlist.remove(build);
			dl.set("List-Build", buildlist);

			WorldEvents.getInstance().saveDatalist();

			// msg_StringColor already adds the prefix and translates valid colour codes; this
			// replace turns any & left over into §, and %build% becomes the player's name, e.g.
			// Steve.
			Bukkit.getConsoleSender().sendMessage(UtilityManager
					.msg_StringColor("Commands.builder.builddel").replace("&", "§").replace("%build%", build));

		}

	}

	/**
	 * Same removal as on join, so the name is cleared whichever of the two events finds it.
	 */
	@EventHandler
	public void onQuitPlayer(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		FileConfiguration dl = WorldEvents.getInstance().DataBuild();
		List<String> buildlist = dl.getStringList("List-Build");

		if (buildlist.contains(p.getName())) {

			String build = p.getName();

			buildlist.remove(build);
			dl.set("List-Build", buildlist);

			WorldEvents.getInstance().saveDatalist();

			Bukkit.getConsoleSender().sendMessage(UtilityManager
					.msg_StringColor("Commands.builder.builddel").replace("&", "§").replace("%build%", build));

		}

	}

	/**
	 * LOW priority runs this before handlers at NORMAL and above, so they see the cancel decision
	 * it makes.
	 */
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void NoBucketEmpty(PlayerBucketEmptyEvent e) {

		Player p = e.getPlayer();

		FileConfiguration ev = WorldEvents.getInstance().Events();
		FileConfiguration dl = WorldEvents.getInstance().DataBuild();

		// A true key lets everyone act, a false key enforces the build list, and a section without
		// the key logs a config error instead of blocking.
		if (ev.contains("Worlds." + p.getWorld().getName())) {
			if (ev.contains("Worlds." + p.getWorld().getName() + ".BucketEvent")) {
				if (!ev.getBoolean("Worlds." + p.getWorld().getName() + ".BucketEvent")) {

					List<String> buildlist = dl.getStringList("List-Build");

					// Builders are let through; an event another handler already cancelled is
					// skipped, so that cancel stays.
					if (buildlist.contains(p.getName())) {
						// The event arrives uncancelled because of ignoreCancelled, so this keeps
						// it open for builders; later handlers may still cancel it.
						e.setCancelled(false);
					} else {
						e.setCancelled(true);
						VariablesUtil.BucketEvent(p);
					}

				}
			} else {
				ErrorUtil.onErrorBucket(p);
			}
		}

	}

	/**
	 * BucketEvent governs filling as well as emptying, with the same build-list rule.
	 */
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void NoBucketFill(PlayerBucketFillEvent e) {

		Player p = e.getPlayer();

		FileConfiguration ev = WorldEvents.getInstance().Events();
		FileConfiguration dl = WorldEvents.getInstance().DataBuild();

		if (ev.contains("Worlds." + p.getWorld().getName())) {
			if (ev.contains("Worlds." + p.getWorld().getName() + ".BucketEvent")) {
				if (!ev.getBoolean("Worlds." + p.getWorld().getName() + ".BucketEvent")) {

					List<String> buildlist = dl.getStringList("List-Build");

					if (buildlist.contains(p.getName())) {
						e.setCancelled(false);
					} else {
						e.setCancelled(true);
						VariablesUtil.BucketEvent(p);
					}

				}
			} else {
				ErrorUtil.onErrorBucket(p);
			}
		}

	}

	@EventHandler(ignoreCancelled = true)
	public void onInteractEvent(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		FileConfiguration ev = WorldEvents.getInstance().Events();
		FileConfiguration dl = WorldEvents.getInstance().DataBuild();

		if (ev.contains("Worlds." + p.getWorld().getName())) {
			if (ev.contains("Worlds." + p.getWorld().getName() + ".InteractEvent")) {
				if (!ev.getBoolean("Worlds." + p.getWorld().getName() + ".InteractEvent")) {
					// Only block clicks are filtered; clicks in the air and physical actions pass
					// untouched.
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {

						// Block-ID is read from the top of the events file, not the world section,
						// so one list serves every world; entries are compared with the material's
						// enum name, e.g. CHEST.
						List<String> idblock = ev.getStringList("Block-ID");
						List<String> buildlist = dl.getStringList("List-Build");

						if (buildlist.contains(p.getName())) {
							e.setCancelled(false);
						} else if (idblock.contains(e.getClickedBlock().getType().toString())) {
							e.setCancelled(true);
							VariablesUtil.interactEvent(p);
						}

					}
				}
			} else {
				ErrorUtil.onErrorInteract(p);
			}
		}

	}

	@EventHandler(ignoreCancelled = true)
	public void oninteractentity(PlayerInteractEntityEvent e) {

		Player p = e.getPlayer();

		FileConfiguration ev = WorldEvents.getInstance().Events();
		FileConfiguration dl = WorldEvents.getInstance().DataBuild();

		if (ev.contains("Worlds." + p.getWorld().getName())) {
			if (ev.contains("Worlds." + p.getWorld().getName() + ".InteractEvent")) {
				if (!ev.getBoolean("Worlds." + p.getWorld().getName() + ".InteractEvent")) {

					List<String> buildlist = dl.getStringList("List-Build");

					if (buildlist.contains(p.getName())) {
						e.setCancelled(false);
					} else {
						// Only item frames are protected, and no message or sound is sent, unlike
						// block interaction.
						if (e.getRightClicked() instanceof ItemFrame) {
							e.setCancelled(true);
						}
					}

				}
			} else {
				ErrorUtil.onErrorInteract(p);
			}
		}

	}

	@EventHandler(ignoreCancelled = true)
	public void DropItem(PlayerDropItemEvent e) {

		Player p = e.getPlayer();

		FileConfiguration ev = WorldEvents.getInstance().Events();
		FileConfiguration dl = WorldEvents.getInstance().DataBuild();

		if (ev.contains("Worlds." + p.getWorld().getName())) {
			if (ev.contains("Worlds." + p.getWorld().getName() + ".DropEvent")) {
				if (!ev.getBoolean("Worlds." + p.getWorld().getName() + ".DropEvent")) {

					List<String> buildlist = dl.getStringList("List-Build");

					if (buildlist.contains(p.getName())) {
						e.setCancelled(false);
					} else {
						VariablesUtil.DropItemsEvent(p);
						e.setCancelled(true);
					}

				}
			} else {
				ErrorUtil.onErrorDrop(p);
			}
		}

	}

}
