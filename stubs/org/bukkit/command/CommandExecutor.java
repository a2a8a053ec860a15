// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
