package me.calrovo.Extra;

import me.calrovo.PyroFishing;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /fish. Only "/fish menu" is known; anything else returns false, so the server shows
 * the command's usage from plugin.yml.
 */
public class Commands implements CommandExecutor {

	private PyroFishing plugin;

	public Commands(PyroFishing plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Exactly one argument, in any case: "/fish MENU" opens the menu, while "/fish" or "/fish
		// menu x" returns false and shows the usage.
		if (args.length != 1 || !args[0].equalsIgnoreCase("menu")) {
			return false;
		}
		// The menu is an inventory window, so a sender that is not a player gets a message
		// instead.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only a player can open the fishing menu.");
			return true;
		}
		new MainGUI(plugin).openGUIFishing((Player) sender);
		return true;
	}
}
