// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

    private final Location location;

    public CreatureSpawnEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
