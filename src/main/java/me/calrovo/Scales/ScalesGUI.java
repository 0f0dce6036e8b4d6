package me.calrovo.Scales;

import java.util.List;
import java.util.Random;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.PlayerFileMethods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The scales take items freely. When the window is closed every fish in it whose Weight line still
 * reads ??? is weighed, and everything goes back to the player.
 */
public class ScalesGUI implements Listener {

	// Chance in percent of a second weighing with an active Gravitas, for levels 1-7 (its effect
	// lines); the higher weight is kept.
	private static final int[] GRAVITAS_CHANCE = { 5, 10, 15, 20, 30, 40, 50 };

	private PyroFishing plugin;

	public ScalesGUI(PyroFishing plugin) {
		this.plugin = plugin;
	}

	public void openScalesGUI(Player player) {
		player.openInventory(Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Scales")));
	}

	/** A whole number from 1 to 100. */
	public int weighFish(Player player, Random random) {
		// nextInt(100) gives 0-99, so the weight is 1-100.
		int weight = random.nextInt(100) + 1;
		PlayerFileMethods pfm = new PlayerFileMethods(plugin);
		int level = pfm.getPassiveLevel(player, "Gravitas");
		// Example: at Gravitas level 5, a roll of 1-30 earns a second weighing. A first weight of
		// 40 and a reroll of 70 keep 70.
		if (pfm.getPassiveActive(player, "Gravitas") && level >= 1 && level <= 7
				&& random.nextInt(100) + 1 <= GRAVITAS_CHANCE[level - 1]) {
			// Taking the higher of the two means the passive never lowers a weight.
			weight = Math.max(weight, random.nextInt(100) + 1);
		}
		return weight;
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Scales")) {
			return;
		}
		Player player = (Player) e.getPlayer();
		// The Weight line exactly as catching writes it.
		String unweighed = ChatColor.translateAlternateColorCodes('&', plugin.fishWeight().replaceAll("WEIGHT", "???"));
		Random random = new Random();
		for (ItemStack item : e.getInventory().getContents()) {
			if (item == null) {
				continue;
			}
			ItemMeta meta = item.getItemMeta();
			List<String> lore = meta.getLore();
			// A stack is weighed as one.
			if (lore != null && lore.contains(unweighed)) {
				// Only the first matching Weight line is replaced.
				lore.set(lore.indexOf(unweighed), ChatColor.translateAlternateColorCodes('&',
						plugin.fishWeight().replaceAll("WEIGHT", weighFish(player, random) + "")));
				meta.setLore(lore);
				item.setItemMeta(meta);
			}
			// Every item goes back, weighed or not, and whatever does not fit is dropped at the
			// player's feet.
			player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
		}
		// Cleared so nothing stays in the closed window.
		e.getInventory().clear();
	}
}
