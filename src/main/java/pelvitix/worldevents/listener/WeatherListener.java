/*
 * Blocks weather changes in worlds whose Worlds.<world name>.WeatherEvent key is false in the
 * events configuration, and logs a console report when the world section exists without that key.
 */
package pelvitix.worldevents.listener;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.ErrorUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {
    
	public WorldEvents plugin;

	public WeatherListener(WorldEvents plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onWeather(WeatherChangeEvent e) {

		String world = e.getWorld().getName();

		FileConfiguration ev = WorldEvents.getInstance().Events();

		if (ev.contains("Worlds." + world)) {
			if (ev.contains("Worlds." + world + ".WeatherEvent")) {
				if (!ev.getBoolean("Worlds." + world + ".WeatherEvent")) {

					// Besides cancelling the change, the world's weather duration is set to 0 and
					// thunder is turned off, acting on the world's current state too.
					e.setCancelled(true);
					e.getWorld().setWeatherDuration(0);
					e.getWorld().setThundering(false);

				}
			} else {
				ErrorUtil.onErrorWeather(e);
			}
		}

	}

}
