/*
 * Handles the worldevents command, choosing its actions by whether the sender is a player. Players
 * get help, version, setvoid and reload, and help, setvoid and reload are gated by permission
 * nodes read from the config. The console gets help, version, reload, and commands that add names
 * to or remove them from the builder list the block listener consults. Edits go into the shared
 * in-memory configurations and are saved straight away, so listeners see them without a reload.
 */
package pelvitix.worldevents.commands;

import pelvitix.worldevents.WorldEvents;
import pelvitix.worldevents.utils.UtilityManager;
import pelvitix.worldevents.utils.VariablesUtil;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WorldEventsCommand implements CommandExecutor {

    /**
     * Returns true once it has handled the command; an unknown console subcommand returns false,
     * so the server shows the usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Both are the live objects owned by the plugin, so the set calls below change what
        // listeners read as well as what is saved.
        FileConfiguration vs = WorldEvents.getInstance().VoidSpawn();
        FileConfiguration dl = WorldEvents.getInstance().DataBuild();


        // Subcommands are matched case-insensitively, so SETVOID and setvoid take the same branch.
        if (cmd.getName().equalsIgnoreCase("worldevents")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // With no arguments, a sender holding the help permission sees the administrator
                // help and anyone else sees the plain help.
                if (args.length == 0) {
                    if (sender.hasPermission(UtilityManager.cg_String("Commands.help.Permission"))) {
                        sender.sendMessage(UtilityManager.msg_StringColor("Help_Administrator"));
                    } else {
                        sender.sendMessage(UtilityManager.msg_StringColor("Help"));
                    }
                } else if (args[0].toLowerCase().equalsIgnoreCase("help")) {
                    if (sender.hasPermission(UtilityManager.cg_String("Commands.help.Permission"))) {
                        sender.sendMessage(UtilityManager.msg_StringColorSinPrefix("Help_Administrator"));

                    } else {
                        sender.sendMessage(UtilityManager.msg_StringColor("Help"));
                    }
                } else if (args[0].toLowerCase().equalsIgnoreCase("version")) {
                    String v = WorldEvents.getInstance().getDescription().getVersion();
                    sender.sendMessage(UtilityManager.Color("&6&lWE &8» &fPlugin version; &e " + v));

                } else if (args[0].toLowerCase().equalsIgnoreCase("setvoid")) {
                    if (sender.hasPermission(UtilityManager.cg_String("Commands.setvoid.Permission"))) {

                        // Location stores pitch and yaw as floats, and they are cast to double so
                        // they are stored like the coordinates. The world is stored by name beside
                        // them.
                        vs.set("VoidSpawn.pitch", (double) p.getLocation().getPitch());
                        vs.set("VoidSpawn.yaw", (double) p.getLocation().getYaw());
                        vs.set("VoidSpawn.x", p.getLocation().getX());
                        vs.set("VoidSpawn.y", p.getLocation().getY());
                        vs.set("VoidSpawn.z", p.getLocation().getZ());
                        vs.set("VoidSpawn.world", p.getWorld().getName());

                        // Saved at once so the spawn survives a restart. A failed write is only
                        // printed, and the confirmation below is still sent.
                        WorldEvents.getInstance().saveYmlSpawn();

                        p.sendMessage(UtilityManager.msg_StringColor("Commands.voidspawn.yesset"));
                        // Only this branch returns early; every other handled case falls through
                        // to the final return true.
                        return true;
                    } else {
                        VariablesUtil.msg_sound_NoPerms(p);
                    }
                } else if (args[0].toLowerCase().equalsIgnoreCase("reload")) {
                    if (sender.hasPermission(UtilityManager.cg_String("Commands.reload.Permission"))) {
                        sender.sendMessage(UtilityManager.msg_StringColor("Commands.reload"));
                        // The confirmation is sent before the files are reread.
                        WorldEvents.getInstance().reloadConfigs();
                    }else {
                        VariablesUtil.msg_sound_NoPerms(p);
                    }
                } else {
                    sender.sendMessage(UtilityManager.msg_StringColor("Commands.error.unknown"));
                }
            } else {
                // The console needs no permission and sees the administrator help both with no
                // arguments and with help.
                if (args.length == 0) {
                    sender.sendMessage(UtilityManager.msg_StringColorSinPrefix("Help_Administrator"));
                } else if (args[0].toLowerCase().equalsIgnoreCase("help")) {
                    sender.sendMessage(UtilityManager.msg_StringColorSinPrefix("Help_Administrator"));

                } else if (args[0].toLowerCase().equalsIgnoreCase("addbuild")
                        || args[0].toLowerCase().equalsIgnoreCase("addb")
                        || args[0].toLowerCase().equalsIgnoreCase("buildadd")) {
                    // Exactly one name is required: the bare subcommand or any extra words get the
                    // usage message instead.
                    if (args.length == 2) {
                        List<String> buildlist = UtilityManager.dl_Stringlist("List-Build");
                        String build = args[1];
                        // List.add appends even when the name is already there, so a name can
                        // appear twice. Entries are kept as typed, and the block listener matches
                        // them case-sensitively against player names.
                        buildlist.add(build);
                        // Replaces the whole List-Build entry with the edited list, and the next
                        // line saves it at once.
                        dl.set("List-Build", buildlist);
                        WorldEvents.getInstance().saveDatalist();
                        // Every & in the message becomes §, and %build% is replaced by the name
                        // given.
                        sender.sendMessage(UtilityManager.msg_StringColor("Commands.builder.buildadd").replace("&","§").replace("%build%",build));

                    }else {
                        sender.sendMessage(UtilityManager.msg_StringColor("Commands.builder.usage"));
                    }

                } else if (args[0].toLowerCase().equalsIgnoreCase("delbuild")
                        || args[0].toLowerCase().equalsIgnoreCase("del")
                        || args[0].toLowerCase().equalsIgnoreCase("delete")
                        || args[0].toLowerCase().equalsIgnoreCase("rem")
                        || args[0].toLowerCase().equalsIgnoreCase("builddel")
                        || args[0].toLowerCase().equalsIgnoreCase("remove")) {
                    if (args.length == 2){
                        List<String> buildlist = UtilityManager.dl_Stringlist("List-Build");
                        String build = args[1];
                        // remove(Object) drops only the first matching entry. A name that is not
                        // on the list leaves it unchanged, and the removal message is still sent.
                        buildlist.remove(build);
                        dl.set("List-Build", buildlist);
                        WorldEvents.getInstance().saveDatalist();
                        sender.sendMessage(UtilityManager.msg_StringColor("Commands.builder.builddel").replace("&","§").replace("%build%",build));

                    }else {
                        sender.sendMessage(UtilityManager.msg_StringColor("Commands.builder.usage"));
                    }

                } else if (args[0].toLowerCase().equalsIgnoreCase("version")) {
                    String v = WorldEvents.getInstance().getDescription().getVersion();
                    sender.sendMessage(UtilityManager.Color("&6&lNW &8» &fPlugin version; &e " + v));

                }else if (args[0].toLowerCase().equalsIgnoreCase("reload")) {
                    sender.sendMessage(UtilityManager.msg_StringColor("Commands.reload"));
                    WorldEvents.getInstance().reloadConfigs();
                } else {
                    return false;
                }
            }

        }
        // Reached by every handled case, including a command whose name is not worldevents, which
        // does nothing.
        return true;
    }
}
