// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_LOCKED, BLOCK_STONE_BREAK, ENTITY_ITEM_PICKUP, ENTITY_VILLAGER_NO, ITEM_BUCKET_EMPTY
}
