// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    protected Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
