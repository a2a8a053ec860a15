// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.plugin;

public interface Plugin {
}
