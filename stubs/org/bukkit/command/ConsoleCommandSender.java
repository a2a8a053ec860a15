// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.command;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The server console: prints each message on standard output, keeps it, and holds every permission. */
public class ConsoleCommandSender implements CommandSender {

    private static final PrintStream OUT = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    private final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
        OUT.println(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public List<String> getMessages() {
        return messages;
    }
}
