/*
 * Loads the plugin's five YAML files into memory, hands them to the command and the listeners
 * through accessor methods, and writes the data-list and void-spawn files back on request.
 * onEnable stores the running instance in a static field, attaches the command executor, registers
 * six listeners and then creates and loads the files. The command and the listeners reach the data
 * through getInstance, so the shared FileConfiguration objects are the state between them. An
 * accessor returns null until createFiles has run.
 */
package pelvitix.worldevents;

import pelvitix.worldevents.commands.WorldEventsCommand;
import pelvitix.worldevents.listener.BlockListener;
import pelvitix.worldevents.listener.CreatureSpawnListener;
import pelvitix.worldevents.listener.EntityDamageListener;
import pelvitix.worldevents.listener.FoodChangeListener;
import pelvitix.worldevents.listener.PlayerListener;
import pelvitix.worldevents.listener.WeatherListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEvents extends JavaPlugin {

    // Plugin //

    private static WorldEvents plugin;
    /**
     * The data-list file on disk; dl holds its parsed contents and is written back by
     * saveDatalist.
     */
    private File datalist;
    private FileConfiguration dl;

    // Config-Data //

    private File config;
    /**
     * c is the parsed Config.yml; this class only rereads it and never saves it, so changes made
     * through Config live only in memory.
     */
    private FileConfiguration c;

    // Message-Data //

    private File message;
    private FileConfiguration m;

    // Events-Data //

    private File events;
    private FileConfiguration ev;

    // VoidSpawn-Data //

    private File voidspawn;
    /**
     * vs holds the void-spawn location that the setvoid command writes, and is persisted through
     * saveYmlSpawn.
     */
    private FileConfiguration vs;

    public void onEnable() {
        // getInstance returns this field, so it is null before onEnable runs.
        plugin = this;
        // Plugin register version
        String Version = getDescription().getVersion();
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§c§lWorldEvents > §fplugin §aActivated §fCorrectly. Created by §eMerel §f in its version:§e " + Version);
        Bukkit.getConsoleSender().sendMessage("");

        // Executors //
        getCommand("worldevents").setExecutor(new WorldEventsCommand());

        // Events //
        registerEvents();

        // Data //
        createFiles();
    }

    void createFiles() {

        // Config File //
        config = new File(getDataFolder(), "Config.yml");
        // saveResource copies the bundled file of the same name out of the plugin jar, and false
        // keeps an existing copy. The exists check means an edited file is left as it is on every
        // later start.
        if (!config.exists()) {
            // Creates the plugin's data folder on the first run.
            config.getParentFile().mkdirs();
            saveResource("Config.yml", false);
        }

        // Data-List File //
        datalist = new File(getDataFolder(), "DataList.yml");
        if (!datalist.exists()) {
            datalist.getParentFile().mkdirs();
            saveResource("DataList.yml", false);
        }

        // Message File //
        message = new File(getDataFolder(), "Messages.yml");
        if (!message.exists()) {
            message.getParentFile().mkdirs();
            saveResource("Messages.yml", false);
        }
        // Events File //
        events = new File(getDataFolder(), "Events.yml");
        if (!events.exists()) {
            events.getParentFile().mkdirs();
            saveResource("Events.yml", false);
        }
        // VoidSpawn File //
        voidspawn = new File(getDataFolder(), "VoidSpawn.yml");
        if (!voidspawn.exists()) {
            voidspawn.getParentFile().mkdirs();
            saveResource("VoidSpawn.yml", false);
        }

        // Configuration //
        dl = new YamlConfiguration();
        c = new YamlConfiguration();
        m = new YamlConfiguration();
        ev = new YamlConfiguration();
        vs = new YamlConfiguration();
        // Each file loads on its own, so a malformed file stays empty and the others still load.
        loadYml(dl, datalist);
        loadYml(c, config);
        loadYml(m, message);
        loadYml(ev, events);
        loadYml(vs, voidspawn);
    }

    /**
     * Reads one file into its configuration; a file that fails to load keeps what it held.
     */
    void loadYml(FileConfiguration conf, File file) {
        try {
            // load parses the YAML into conf. A syntax error raises InvalidConfigurationException
            // and an unreadable file raises IOException, and both are only printed.
            conf.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance stored by onEnable, or null if called before it.
     */
    public static WorldEvents getInstance() {
        return plugin;
    }

    // Data-List //

    public FileConfiguration DataBuild() {
        return dl;
    }

    // Config-Data //

    public FileConfiguration Config() {
        return c;
    }

    // Messages-Data //

    public FileConfiguration Message() {
        return m;
    }

    // Event Data //

    public FileConfiguration Events() {
        return ev;
    }

    // Void-Spawn Data //

    public FileConfiguration VoidSpawn() {
        return vs;
    }

    /**
     * Persists vs to VoidSpawn.yml. A failed write is printed and not rethrown, so the caller
     * carries on as if the save succeeded.
     */
    public void saveYmlSpawn() {
        try {
            vs.save(voidspawn);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveDatalist() {
        try {
            // Persists the builder list the same way, with the same swallowed IOException.
            dl.save(datalist);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rereads the data list, config, events and messages files into the same objects the accessors
     * return, so listeners use the new values on their next event. VoidSpawn.yml is not reread
     * here.
     */
    public void reloadConfigs() {
        loadYml(dl, datalist);
        loadYml(c, config);
        loadYml(ev, events);
        loadYml(m, message);
    }

    public void registerEvents() {
        // Each listener receives this instance. The second argument ties each registration to the
        // plugin, so the server drops the handlers when the plugin is disabled.
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new BlockListener(this), this);
        pm.registerEvents(new CreatureSpawnListener(this), this);
        pm.registerEvents(new EntityDamageListener(this), this);
        pm.registerEvents(new FoodChangeListener(this), this);
        pm.registerEvents(new PlayerListener(this), this);
        pm.registerEvents(new WeatherListener(this), this);
    }
}
