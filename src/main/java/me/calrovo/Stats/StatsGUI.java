/*
 * Builds a 27-slot window of the player's catch counts and money made, reading every value from
 * the player file each time it opens. It cancels all clicks in a window whose plain title is
 * Stats. The seven values sit on the middle row, Back on slot 18 and glass everywhere else.
 */
package me.calrovo.Stats;

import java.util.ArrayList;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.MainGUI;
import me.calrovo.Extra.PlayerFileMethods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The player's stats as catching and selling keep them in the player file: the fish caught, by
 * tier, and the money made. Back (18) leads to the main menu; every click is cancelled.
 */
public class StatsGUI implements Listener {

	private PyroFishing plugin;

	public StatsGUI(PyroFishing plugin) {
		this.plugin = plugin;
	}

	public void openStatsGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Stats"));
		PlayerFileMethods pfm = new PlayerFileMethods(plugin);

		// getStat takes the player's UUID and a key without the Stats. prefix, while the money
		// below is read through its full path.
		inv.setItem(10, statItem("COD", "&3&lTotal Fish Caught", pfm.getStat(player.getUniqueId(), "TotalFishCaught")));
		inv.setItem(11, statItem("BRICK", "&6&lBronze Fish Caught", pfm.getStat(player.getUniqueId(), "BronzeFishCaught")));
		inv.setItem(12, statItem("IRON_INGOT", "&7&lSilver Fish Caught", pfm.getStat(player.getUniqueId(), "SilverFishCaught")));
		inv.setItem(13, statItem("GOLD_INGOT", "&e&lGold Fish Caught", pfm.getStat(player.getUniqueId(), "GoldFishCaught")));
		inv.setItem(14, statItem("DIAMOND", "&b&lDiamond Fish Caught", pfm.getStat(player.getUniqueId(), "DiamondFishCaught")));
		inv.setItem(15, statItem("NETHER_STAR", "&f&lPlatinum Fish Caught", pfm.getStat(player.getUniqueId(), "PlatinumFishCaught")));
		// MoneyMade is kept as a double by addMoneyMade.
		inv.setItem(16, statItem("EMERALD", "&a&lMoney Made", pfm.getPlayerFileStatDouble(player, "Stats.MoneyMade") + "$"));

		ArrayList<String> Backlore = new ArrayList<String>();
		Backlore.add(ChatColor.GRAY + "Click to go back!");
		inv.setItem(18, plugin.createInventoryItem("ARROW", 1, "&c&lBack", Backlore, false));

		for (int x = 0; x < 27; x++) {
			if (inv.getItem(x) == null) {
				inv.setItem(x, plugin.createInventoryItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
			}
		}
		player.openInventory(inv);
	}

	/**
	 * Any value becomes text by string concatenation, so an int shows as 3 and a double as 12.5.
	 * The single lore line then reads "- 3", the dash grey and the value green.
	 */
	private ItemStack statItem(String material, String name, Object value) {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7- &a" + value));
		return plugin.createInventoryItem(material, 1, name, lore, false);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Stats")) {
			return;
		}
		// Clicks on the stat items do nothing, so this window only reads values and never writes
		// them.
		e.setCancelled(true);
		if (e.getRawSlot() == 18) {
			new MainGUI(plugin).openGUIFishing((Player) e.getWhoClicked());
		}
	}
}
