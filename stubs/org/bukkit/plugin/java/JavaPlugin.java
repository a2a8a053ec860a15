// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Base of a plugin main class; the server gives it its description and data folder, then enables it. */
public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;

    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * No check that this plugin owns the command, unlike Bukkit.
     */
    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    /** Copies a resource bundled with the plugin into the data folder; an existing file is kept unless replace is set. */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource " + path + " cannot be found");
            }
            // An existing file is kept silently here; Bukkit logs a warning.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
