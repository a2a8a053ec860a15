// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class ItemFrame extends Entity {

    public ItemFrame(Location location) {
        super(location);
    }
}
