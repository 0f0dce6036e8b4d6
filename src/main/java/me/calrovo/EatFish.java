/*
 * Runs a custom fish's configured eating commands when a player eats one. The consumed item must
 * be a cod with item meta. Its stripped display name is compared, ignoring case, with each
 * configured fish name, tier by tier from Bronze to Platinum and within each tier from the highest
 * number down to 1. A lore check must also match, and only the first match acts; all remaining
 * loops are then skipped.
 */
package me.calrovo;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EatFish implements Listener {

	private PyroFishing plugin;

	public EatFish(PyroFishing plugin) {
		this.plugin = plugin;
	}

	/**
	 * Rebuilds the description line that giveFish puts first in a fish's lore and compares it with
	 * the item's first lore line, with colours removed on both sides. A changed colour setting
	 * therefore still matches, but changed description text does not. Missing meta or empty lore
	 * gives false.
	 */
	private boolean hasFishLore(ItemStack item, int number, String tier) {
		ItemMeta meta = item.getItemMeta();
		if (meta == null || !meta.hasLore() || meta.getLore().isEmpty()) {
			return false;
		}
		String expected = ChatColor.translateAlternateColorCodes('&', plugin.FishDescriptionColour() + plugin.getFishDescription(number, tier));
		return ChatColor.stripColor(expected).equals(ChatColor.stripColor(meta.getLore().get(0)));
	}

	@EventHandler
	public void eatFish(PlayerItemConsumeEvent e) {

		ItemStack item = e.getItem();
		Player player = e.getPlayer();

		// Anything other than a cod with meta, including plain vanilla cod, leaves the event
		// untouched.
		if (!(item.getType() == Material.COD && item.hasItemMeta())) {
			return;
		}

		String fishName = ChatColor.stripColor(item.getItemMeta().getDisplayName());
		// Count starts at the tier's configured number of fish and counts down, so a tier with
		// zero fish is skipped.
		int Count = plugin.getAmountOfFishConfig("Bronze");
		boolean executeCommand = false;
		
		// executeCommand carries over between the tier loops, so a match in one tier also stops
		// the search in every later tier.
		while (Count > 0 && executeCommand == false) {
			if (plugin.getFishName(Count, "Bronze").equalsIgnoreCase(fishName) && hasFishLore(item, Count, "Bronze")) {
				
				executeCommand = true;
				
				ArrayList<String> commands = plugin.getEatingCommand(Count, "Bronze");
				for (String cmd : commands) {
					// Each command runs from the console, with console permissions, after the
					// PLAYER placeholder is replaced with the player's name.
					cmd = cmd.replaceAll("PLAYER", player.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
				}
				String s = plugin.getMessageConfig("EatFish");
				// The message uses the display name with its colours, while the matching above
				// used the stripped name.
				s = s.replaceAll("FISHNAME", item.getItemMeta().getDisplayName());
				player.sendMessage(s);
			}
			Count--;
		}

		Count = plugin.getAmountOfFishConfig("Silver");
		while (Count > 0 && executeCommand == false) {
			if (plugin.getFishName(Count, "Silver").equalsIgnoreCase(fishName) && hasFishLore(item, Count, "Silver")) {
				
				executeCommand = true;
				
				ArrayList<String> commands = plugin.getEatingCommand(Count, "Silver");
				for (String cmd : commands) {
					cmd = cmd.replaceAll("PLAYER", player.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
				}
				String s = plugin.getMessageConfig("EatFish");
				s = s.replaceAll("FISHNAME", item.getItemMeta().getDisplayName());
				player.sendMessage(s);
			}
			Count--;
		}
		
		Count = plugin.getAmountOfFishConfig("Gold");
		while (Count > 0 && executeCommand == false) {
			if (plugin.getFishName(Count, "Gold").equalsIgnoreCase(fishName) && hasFishLore(item, Count, "Gold")) {
				
				executeCommand = true;
				
				ArrayList<String> commands = plugin.getEatingCommand(Count, "Gold");
				for (String cmd : commands) {
					cmd = cmd.replaceAll("PLAYER", player.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
				}
				String s = plugin.getMessageConfig("EatFish");
				s = s.replaceAll("FISHNAME", item.getItemMeta().getDisplayName());
				player.sendMessage(s);
			}
			Count--;
		}
		
		Count = plugin.getAmountOfFishConfig("Diamond");
		while (Count > 0 && executeCommand == false) {
			if (plugin.getFishName(Count, "Diamond").equalsIgnoreCase(fishName) && hasFishLore(item, Count, "Diamond")) {
				
				executeCommand = true;
				
				ArrayList<String> commands = plugin.getEatingCommand(Count, "Diamond");
				for (String cmd : commands) {
					cmd = cmd.replaceAll("PLAYER", player.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
				}
				String s = plugin.getMessageConfig("EatFish");
				s = s.replaceAll("FISHNAME", item.getItemMeta().getDisplayName());
				player.sendMessage(s);
			}
			Count--;
		}
		
		Count = plugin.getAmountOfFishConfig("Platinum");
		while (Count > 0 && executeCommand == false) {
			if (plugin.getFishName(Count, "Platinum").equalsIgnoreCase(fishName) && hasFishLore(item, Count, "Platinum")) {
				
				executeCommand = true;
				
				ArrayList<String> commands = plugin.getEatingCommand(Count, "Platinum");
				for (String cmd : commands) {
					cmd = cmd.replaceAll("PLAYER", player.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
				}
				String s = plugin.getMessageConfig("EatFish");
				s = s.replaceAll("FISHNAME", item.getItemMeta().getDisplayName());
				player.sendMessage(s);
			}
			Count--;
		}
	}
}
