// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {

    public PlayerBucketEmptyEvent(Player player) {
        super(player);
    }
}
