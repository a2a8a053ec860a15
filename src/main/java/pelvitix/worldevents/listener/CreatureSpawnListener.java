/*
 * Cancels creature spawns in any world whose events section sets MobsEvent to false. Worlds
 * without a section are untouched, and a section lacking the flag passes the event to ErrorUtil.
 */
package pelvitix.worldevents.listener;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.ErrorUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CreatureSpawnListener implements Listener {

    public WorldEvents plugin;

    public CreatureSpawnListener(WorldEvents plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        FileConfiguration ev = WorldEvents.getInstance().Events();
        if (ev.contains("Worlds."+e.getLocation().getWorld().getName())) {
            if (!ev.contains("Worlds." + e.getLocation().getWorld().getName() + ".MobsEvent")){
                ErrorUtil.onErrorCreatureSpawn(e);
                return;
            }
            if (ev.getBoolean("Worlds." + e.getLocation().getWorld().getName() + ".MobsEvent")) {
            } else {
                // The spawn reason is never checked, so a false flag blocks every kind of spawn in
                // that world.
                e.setCancelled(true);
            }
        }
    }
}
