// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.plugin;

/** What plugin.yml says of a plugin. */
public class PluginDescriptionFile {

    private final String name;
    private final String version;

    public PluginDescriptionFile(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
