/*
 * Applies per-world rules for placing, breaking and exploding blocks, read from the events file. A
 * world is affected only when it has a section under Worlds. Inside that section a missing flag
 * hands the event to ErrorUtil and stops, true lets the event proceed, and false cancels it. For
 * placing and breaking, a player whose exact name is in the data list's List-Build entry is
 * exempt.
 */
package pelvitix.worldevents.listener;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.ErrorUtil;
import pelvitix.worldevents.utils.VariablesUtil;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {

    public WorldEvents plugin;

    public BlockListener(WorldEvents plugin) {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled skips events another handler has already cancelled, so this one only decides
     * events that are still allowed.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent e){
        Player p = e.getPlayer();
        FileConfiguration ev = WorldEvents.getInstance().Events();
        FileConfiguration dl = WorldEvents.getInstance().DataBuild();
        // Example: in a world named lobby, the keys read are Worlds.lobby and
        // Worlds.lobby.PlaceEvent.
        if (ev.contains("Worlds." + p.getWorld().getName())) {
            if (!ev.contains("Worlds." + p.getWorld().getName() + ".PlaceEvent")){
                ErrorUtil.onErrorPlace(p);
                return;
            }
            // The empty branch means a true flag permits placing, and nothing is done.
            if (ev.getBoolean("Worlds." + p.getWorld().getName() + ".PlaceEvent")) {
            } else {
                List<String> buildlist = dl.getStringList("List-Build");
                if (buildlist.contains(p.getName())){
                    // Builders keep the event uncancelled even when the flag is false.
                    e.setCancelled(false);
                }else {
                    e.setCancelled(true);
                    VariablesUtil.BuildEvent(p);
                }
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        FileConfiguration ev = WorldEvents.getInstance().Events();
        FileConfiguration dl = WorldEvents.getInstance().DataBuild();
        if (ev.contains("Worlds." + p.getWorld().getName())) {
            if (!ev.contains("Worlds." + p.getWorld().getName() + ".BreakEvent")){
                ErrorUtil.onErrorBreak(p);
                return;
            }
            // Breaking follows the same rules as placing, but uses the BreakEvent flag and the
            // BreakEvent message.
            if (ev.getBoolean("Worlds." + p.getWorld().getName() + ".BreakEvent")) {
            } else {
                List<String> buildlist = dl.getStringList("List-Build");
                if (buildlist.contains(p.getName())){
                    e.setCancelled(false);
                }else {
                    e.setCancelled(true);
                    VariablesUtil.BreakEvent(p);
                }
            }
        }
    }

    @EventHandler
    public void onBlockExplode(BlockExplodeEvent e) {
        FileConfiguration ev = WorldEvents.getInstance().Events();
        String world = e.getBlock().getLocation().getWorld().getName();
        if (ev.contains("Worlds."+world)) {
            if (!ev.contains("Worlds." + world + ".ExplodeEvent")){
                ErrorUtil.onErrorBlockExplode(e);
                return;
            }
            // Explosions have no builder exemption. This handler has no ignoreCancelled, so it
            // also runs for events that are already cancelled.
            if (ev.getBoolean("Worlds."+world+".ExplodeEvent")) {
            } else {
                e.setCancelled(true);
            }
        }
    }
}
