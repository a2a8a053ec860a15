// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.command;

/** A command named in plugin.yml. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
