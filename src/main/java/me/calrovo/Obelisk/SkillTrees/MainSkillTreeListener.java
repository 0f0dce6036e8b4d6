/*
 * Spends skill points on the main skill tree from clicks in its window, which is picked out by its
 * plain title. Each purchase goes through buy first, which takes the points or stops the purchase.
 * The purchase then raises the player-file counter and reopens the window so it shows the new
 * level.
 */
package me.calrovo.Obelisk.SkillTrees;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.MainGUI;
import me.calrovo.Extra.PlayerFileMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Clicks in MainSkillTreeGUI's window, where every click is cancelled: skill points buy Entropy
 * Gain (10) and Active Passives (11) at the costs their lore gives; Back (18) leads to the main menu.
 */
public class MainSkillTreeListener implements Listener {

	private PyroFishing plugin;

	public MainSkillTreeListener(PyroFishing plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Main Skill Tree")) {
			return;
		}
		e.setCancelled(true);
		Player player = (Player) e.getWhoClicked();
		PlayerFileMethods pfm = new PlayerFileMethods(plugin);

		if (e.getRawSlot() == 10) {
			if (!buy(player, 1)) {
				return;
			}
			int level = pfm.getPlayerFileStatInt(player, "Skills.SkillTree.Main.EntropyGain") + 1;
			pfm.setPathInt(player, "Skills.SkillTree.Main.EntropyGain", level);
			player.sendMessage(plugin.getMessageConfig("BoughtSkillPointEntropy") + level);
			new MainSkillTreeGUI(plugin).openMainSkillTreeGUI(player);
		} else if (e.getRawSlot() == 11) {
			// Example: with 12 points this leaves 2 and raises MaxPassives from 0 to 1. With 9
			// points nothing changes.
			if (!buy(player, 10)) {
				return;
			}
			int level = pfm.getPlayerFileStatInt(player, "Skills.SkillTree.Main.MaxPassives") + 1;
			pfm.setPathInt(player, "Skills.SkillTree.Main.MaxPassives", level);
			// MaxActive is raised beside MaxPassives, one for one, starting from the count
			// getMaxPassivesActive reads back.
			pfm.setPathInt(player, "Skills.Passives.MaxActive", pfm.getMaxPassivesActive(player) + 1);
			player.sendMessage(plugin.getMessageConfig("BoughtSkillPointMaxPassives") + level);
			new MainSkillTreeGUI(plugin).openMainSkillTreeGUI(player);
		} else if (e.getRawSlot() == 18) {
			new MainGUI(plugin).openGUIFishing(player);
		}
	}

	/** Takes the skill points, or tells the player there are too few. */
	private boolean buy(Player player, int cost) {
		PlayerFileMethods pfm = new PlayerFileMethods(plugin);
		// Points are compared before any change, so a failed purchase leaves the file as it was.
		if (pfm.getSkillPoints(player) < cost) {
			player.sendMessage(plugin.getMessageConfig("NotEnoughSkillPoints"));
			return false;
		}
		pfm.setSkillPoints(player, pfm.getSkillPoints(player) - cost);
		return true;
	}
}
