// Stand-in of the Bukkit API (org.bukkit.command.CommandExecutor).
package org.bukkit.command;

public interface CommandExecutor {
    /** False asks the server to show the command's usage to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
