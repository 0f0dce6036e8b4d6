// Stand-in of the Bukkit API (org.bukkit.command.PluginCommand): a command that plugin.yml declares.
package org.bukkit.command;

import java.util.ArrayList;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;

    /** The real class builds these itself from plugin.yml; the stand-in's plug-in loader calls this. */
    public PluginCommand(String name, String usage, Plugin owner) {
        super(name, "", usage, new ArrayList<String>());
        this.owningPlugin = owner;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A disabled plug-in or missing executor gets a message and false here; Bukkit checks
        // permission first and throws CommandException.
        if (!owningPlugin.isEnabled() || executor == null) {
            sender.sendMessage("Cannot execute command '" + commandLabel + "' in plugin "
                    + owningPlugin.getDescription().getFullName() + " - plugin is disabled.");
            return false;
        }
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }
}
