/*
 * Builds the 27-slot main menu and routes its clicks. openGUIFishing places seven buttons and
 * fills the rest with glass. onInventoryClick matches the window by its plain title and opens the
 * part of the plugin whose button sits at the clicked slot. The window has no holder, so its title
 * alone marks it, and the slot numbers in both methods must agree.
 */
package me.calrovo.Extra;

import java.util.ArrayList;

import me.calrovo.PyroFishing;
import me.calrovo.FishBag.FishBagGUI;
import me.calrovo.FishCodex.CodexGUI;
import me.calrovo.Market.MarketGUI;
import me.calrovo.Obelisk.Passives.PassivesGUI;
import me.calrovo.Obelisk.SkillTrees.MainSkillTreeGUI;
import me.calrovo.Scales.ScalesGUI;
import me.calrovo.Stats.StatsGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * The main fishing menu: one button for each part of the plugin on the middle row (slots 10-16),
 * black glass everywhere else. Every click in it is cancelled.
 */
public class MainGUI implements Listener {

	private PyroFishing plugin;

	public MainGUI(PyroFishing plugin) {
		this.plugin = plugin;
	}

	public void openGUIFishing(Player player) {
		// No holder is given. stripColor in onInventoryClick removes only colour codes, so the
		// title matches "Fishing Menu" only while GUITitleColours yields nothing but & colour
		// codes.
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Fishing Menu"));

		inv.setItem(10, plugin.createInventoryItem("BOOK", 1, "&6&lCodex", lore("&7Click to view every fish!"), false));
		inv.setItem(11, plugin.createInventoryItem("EMERALD", 1, "&a&lMarket", lore("&7Click to sell your fish!"), false));
		inv.setItem(12, plugin.createInventoryItem("PAPER", 1, "&e&lStats", lore("&7Click to view your stats!"), false));
		inv.setItem(13, plugin.createInventoryItem("IRON_INGOT", 1, "&7&lScales", lore("&7Click to weigh your fish!"), false));
		inv.setItem(14, plugin.createInventoryItem("CHEST", 1, "&3&lFish Bag", lore("&7Click to open your Fish Bag!"), false));
		inv.setItem(15, plugin.createInventoryItem("NETHER_STAR", 1, "&5&lObelisk", lore("&7Click to manage your passives!"), false));
		inv.setItem(16, plugin.createInventoryItem("EXPERIENCE_BOTTLE", 1, "&2&lSkill Tree", lore("&7Click to spend your skill points!"), false));

		// Glass goes only where no button stands, so the buttons are never covered.
		for (int x = 0; x < 27; x++) {
			if (inv.getItem(x) == null) {
				inv.setItem(x, plugin.createInventoryItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
			}
		}
		player.openInventory(inv);
	}

	/**
	 * Wraps one line of text as the lore list a button takes, with its & codes turned into colour
	 * codes.
	 */
	private ArrayList<String> lore(String line) {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', line));
		return lore;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Fishing Menu")) {
			return;
		}
		// This is cancelled before the slot is looked at. Clicks on the glass and in the player's
		// own inventory below the menu (raw slots 27 and up) are stopped too.
		e.setCancelled(true);
		Player player = (Player) e.getWhoClicked();

		switch (e.getRawSlot()) {
		case 10:
			new CodexGUI(plugin).openGUICodex(player);
			break;
		case 11:
			new MarketGUI(plugin).openMarketGUI(player);
			break;
		case 12:
			new StatsGUI(plugin).openStatsGUI(player);
			break;
		case 13:
			new ScalesGUI(plugin).openScalesGUI(player);
			break;
		case 14:
			new FishBagGUI(plugin).openFishBagGUI(player);
			break;
		case 15:
			new PassivesGUI(plugin).openPassivesGUI(player);
			break;
		case 16:
			new MainSkillTreeGUI(plugin).openMainSkillTreeGUI(player);
			break;
		// Glass and every slot outside 10-16 do nothing.
		default:
			break;
		}
	}
}
