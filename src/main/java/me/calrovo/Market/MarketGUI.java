/*
 * Builds the 27-slot Market window and handles its clicks, which the listener picks out by the
 * window's title with colour codes stripped. Choosing sell replaces this window with
 * FishSellShop's window, where selling happens only when that window closes.
 */
package me.calrovo.Market;

import java.util.ArrayList;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.MainGUI;
import me.calrovo.Market.Sell.FishSellShop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * The Market: the sell button (13), titled and described by messages.yml, opens the sell window,
 * and Back (18) leads to the main menu. Every click is cancelled.
 */
public class MarketGUI implements Listener {

	private PyroFishing plugin;

	public MarketGUI(PyroFishing plugin) {
		this.plugin = plugin;
	}

	public void openMarketGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Market"));

		ArrayList<String> SellLore = new ArrayList<String>();
		// The sell button has only this one lore line, and its & codes become colour codes here.
		SellLore.add(ChatColor.translateAlternateColorCodes('&', plugin.ShopLoreInformation()));
		inv.setItem(13, plugin.createInventoryItem("EMERALD", 1, plugin.ShopTitleInformation(), SellLore, false));

		ArrayList<String> Backlore = new ArrayList<String>();
		Backlore.add(ChatColor.GRAY + "Click to go back!");
		inv.setItem(18, plugin.createInventoryItem("ARROW", 1, "&c&lBack", Backlore, false));

		// Glass fills only the 25 slots left empty, so the sell button and Back keep their places.
		for (int x = 0; x < 27; x++) {
			if (inv.getItem(x) == null) {
				inv.setItem(x, plugin.createInventoryItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
			}
		}
		player.openInventory(inv);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Market")) {
			return;
		}
		// This is cancelled for every raw slot, including the player's own inventory below the
		// window, so nothing moves while the Market is open.
		e.setCancelled(true);
		Player player = (Player) e.getWhoClicked();
		if (e.getRawSlot() == 13) {
			new FishSellShop(plugin).openSellShop(player);
		} else if (e.getRawSlot() == 18) {
			new MainGUI(plugin).openGUIFishing(player);
		}
	}
}
