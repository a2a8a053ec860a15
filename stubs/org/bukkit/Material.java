// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit;

public enum Material {
    CHEST, FURNACE, STONE
}
