// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {

    private final World world;

    public WeatherChangeEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
