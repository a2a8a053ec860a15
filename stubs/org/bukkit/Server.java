// Stand-in for the Minecraft server (see README): holds worlds, loads the plugin, dispatches commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** The server: holds the worlds, loads the plugin from its plugin.yml and dispatches commands. */
public class Server {

    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public Server(File folder, String... worldNames) {
        this.folder = folder;
        for (String name : worldNames) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Reads plugin.yml from the classpath, creates the main class with its data folder and enables it. */
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> yml;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
        for (Map.Entry<?, ?> command : ((Map<?, ?>) yml.get("commands")).entrySet()) {
            String name = command.getKey().toString();
            // Aliases in plugin.yml are not registered here, unlike Bukkit.
            commands.put(name, new PluginCommand(name, (String) ((Map<?, ?>) command.getValue()).get("usage")));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugin.onEnable();
        return plugin;
    }

    /** Runs a typed command line such as "/worldevents setvoid" through its plugin.yml command; a false result shows its usage. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        // The command's plugin.yml permission is not checked here. Bukkit refuses a sender lacking
        // it before the executor runs.
        boolean handled = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (!handled) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return handled;
    }

    /** The start: the world "world", the plugin enabled under server/, then console commands from standard input until "stop". */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("server"), "world");
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
    }
}
