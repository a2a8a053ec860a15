/*
 * Two handlers read per-world flags for the same damage event. When VoidSpawnEvent is true, a
 * player taking void damage is passed to VoidSpawnEvent and TeleportSpawnVoid, and the damage is
 * cancelled. When DamageEvent is false, all damage to any entity in that world is cancelled. A
 * world needs a section under Worlds to be affected, and a missing flag hands the event to
 * ErrorUtil.
 */
package pelvitix.worldevents.listener;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.ErrorUtil;
import pelvitix.worldevents.utils.VariablesUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamageListener implements Listener {

    public WorldEvents plugin;

    public EntityDamageListener(WorldEvents plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onVoidSpawn(EntityDamageEvent e) {
        FileConfiguration ev = WorldEvents.getInstance().Events();
        if (ev.contains("Worlds."+e.getEntity().getWorld().getName())) {
            if (!ev.contains("Worlds." + e.getEntity().getWorld().getName() + ".VoidSpawnEvent")){
                ErrorUtil.onVoidSpawn(e);
                return;
            }
            if (ev.getBoolean("Worlds." + e.getEntity().getWorld().getName() + ".VoidSpawnEvent")) {
                // Only void damage to players is handled here; other entities in the void still
                // take damage unless DamageEvent cancels it.
                if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID) && e.getEntity() instanceof Player) {
                    Player p = (Player) e.getEntity();
                    VariablesUtil.VoidSpawnEvent(p);
                    VariablesUtil.TeleportSpawnVoid(p);
                    // Zeroing the damage as well as cancelling the event means the player loses no
                    // health from the void.
                    e.setDamage(0);
                    e.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        FileConfiguration ev = WorldEvents.getInstance().Events();
        if (ev.contains("Worlds."+e.getEntity().getWorld().getName())) {
            if (!ev.contains("Worlds." + e.getEntity().getWorld().getName() + ".DamageEvent")){
                ErrorUtil.onEntityDamage(e);
                return;
            }
            // A true flag leaves the damage as it is.
            if (ev.getBoolean("Worlds." + e.getEntity().getWorld().getName() + ".DamageEvent")) {
            } else {
                e.setCancelled(true);
            }
        }
    }
}
