package me.calrovo.Market.Sell;

import java.util.ArrayList;
import java.util.List;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.PlayerFileMethods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The sell window takes items freely. When it is closed every custom fish in it is sold and
 * everything else goes back to the player.
 */
public class FishSellShop implements Listener {

	/**
	 * These names fill FISHTIER in the tier lore line and the price keys, e.g.
	 * Settings.General.Prices.GoldMoney.
	 */
	private static final String[] TIERS = { "Bronze", "Silver", "Gold", "Diamond", "Platinum" };
	// Extra money from an active SolarRage, in percent, for levels 1-7 (its effect lines).
	private static final int[] SOLAR_RAGE_BONUS = { 2, 4, 6, 8, 10, 13, 20 };

	private PyroFishing plugin;

	public FishSellShop(PyroFishing plugin) {
		this.plugin = plugin;
	}

	public void openSellShop(Player player) {
		player.openInventory(Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Sell Fish")));
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Sell Fish")) {
			return;
		}
		Player player = (Player) e.getPlayer();
		// Selling comes first. Whatever is left goes to the inventory, and anything that does not
		// fit is dropped at the player's feet.
		for (ItemStack item : sellFish(player, e.getInventory().getContents())) {
			player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
		}
		// Cleared so the closed window holds nothing once its items are sold or handed back.
		e.getInventory().clear();
	}

	/**
	 * The tier whose lore line, as catching writes it, the item carries, or null for anything that
	 * is not a custom fish.
	 */
	public String getFishTier(ItemStack item) {
		if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasLore()) {
			return null;
		}
		for (String tier : TIERS) {
			// The whole lore line is compared, colours included, so changing the fishTier message
			// makes fish caught earlier unrecognised.
			if (item.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', plugin.fishTier().replaceAll("FISHTIER", tier)))) {
				return tier;
			}
		}
		return null;
	}

	/**
	 * Sells every custom fish among the items: each fish of a stack earns its tier's configured
	 * price, raised by an active SolarRage. The money goes to the player through Vault and into
	 * Stats.MoneyMade, and SellMessage tells the player. Returns the items that are not fish.
	 */
	public List<ItemStack> sellFish(Player player, ItemStack[] items) {
		List<ItemStack> kept = new ArrayList<ItemStack>();
		int fishSold = 0;
		double money = 0;
		for (ItemStack item : items) {
			// Empty slots are skipped, so they never appear in the returned list.
			if (item == null) {
				continue;
			}
			String tier = getFishTier(item);
			if (tier == null) {
				kept.add(item);
			} else {
				// A stack of 5 counts five fish and earns five times the tier price.
				fishSold += item.getAmount();
				money += item.getAmount() * plugin.getConfig().getDouble("Settings.General.Prices." + tier + "Money");
			}
		}
		// With nothing sold there is no deposit and no message.
		if (fishSold == 0) {
			return kept;
		}
		PlayerFileMethods pfm = new PlayerFileMethods(plugin);
		int solarLevel = pfm.getPassiveLevel(player, "SolarRage");
		if (pfm.getPassiveActive(player, "SolarRage") && solarLevel >= 1 && solarLevel <= 7) {
			// Example: 100.00 at SolarRage level 6 becomes 100 * 113 / 100 = 113.00. Levels
			// outside 1-7 get no bonus.
			money = money * (100 + SOLAR_RAGE_BONUS[solarLevel - 1]) / 100;
		}
		// Rounded to cents, so the message shows what the account receives.
		money = Math.round(money * 100) / 100.0;
		PyroFishing.econ.depositPlayer(player, money);
		pfm.addMoneyMade(player, money);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&',
				plugin.SellMessage().replaceAll("MONEYEARNED", money + "").replaceAll("FISHSOLD", fishSold + "")));
		return kept;
	}
}
