/*
 * Stops hunger changes in worlds whose events section sets HungerEvent to false, by cancelling
 * each food level change there. Worlds without a section are left alone, and a missing flag sends
 * the event to ErrorUtil.
 */
package pelvitix.worldevents.listener;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.ErrorUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodChangeListener implements Listener {

    public WorldEvents plugin;

    public FoodChangeListener(WorldEvents plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void OnFood(FoodLevelChangeEvent e) {
        FileConfiguration ev = WorldEvents.getInstance().Events();
        if (ev.contains("Worlds."+e.getEntity().getWorld().getName())) {
            if (!ev.contains("Worlds." + e.getEntity().getWorld().getName() + ".HungerEvent")){
                ErrorUtil.onErrorFood(e);
                return;
            }
            if (ev.getBoolean("Worlds." + e.getEntity().getWorld().getName() + ".HungerEvent")) {
            } else {
                // Sets the event's new level to 20, the full food bar, and the next line cancels
                // the change.
                e.setFoodLevel(20);
                e.setCancelled(true);
            }
        }
    }
}
