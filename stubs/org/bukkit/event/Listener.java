// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.event;

public interface Listener {
}
