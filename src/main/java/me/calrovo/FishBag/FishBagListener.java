package me.calrovo.FishBag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.MainGUI;
import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.Market.Sell.FishSellShop;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in and the closing of FishBagGUI's window. The bag slots sit above the control row of
 * nine, so the window's size less nine is the bag's slot count it was opened with.
 */
public class FishBagListener implements Listener {

	// The largest bag: 45 slots, the most a window holds beside the control row.
	private static final int MAX_LEVEL = 5;

	private PyroFishing plugin;

	public FishBagListener(PyroFishing plugin) {
		this.plugin = plugin;
	}

	private boolean isFishBag(String title) {
		return ChatColor.stripColor(title).equalsIgnoreCase("Fish Bag");
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!isFishBag(e.getView().getTitle())) {
			return;
		}
		Player player = (Player) e.getWhoClicked();
		// Example: a 36-slot window has 27 bag slots, with Back at 27, Sell All at 31 and Upgrade
		// at 32.
		int slots = e.getInventory().getSize() - 9;
		// The bag slots and the player's own inventory take and give items freely.
		if (e.getRawSlot() < slots || e.getRawSlot() >= slots + 9) {
			return;
		}
		// Only the control row is cancelled, so its buttons cannot be taken out.
		e.setCancelled(true);
		if (e.getRawSlot() == slots) {
			player.closeInventory();
			new MainGUI(plugin).openGUIFishing(player);
		} else if (e.getRawSlot() == slots + 4) {
			sellAll(player, e.getInventory(), slots);
		} else if (e.getRawSlot() == slots + 5) {
			upgradeBag(player);
		}
	}

	/** Sells the fish in the bag through the sell window's code and leaves the rest in the bag. */
	private void sellAll(Player player, Inventory inv, int slots) {
		// The bag slots are emptied before selling so the kept items can be written back from slot
		// 0. Gaps between them close up.
		ItemStack[] bag = new ItemStack[slots];
		for (int i = 0; i < slots; i++) {
			bag[i] = inv.getItem(i);
			inv.setItem(i, null);
		}
		List<ItemStack> kept = new FishSellShop(plugin).sellFish(player, bag);
		// kept never holds more than slots items, so every write lands in a bag slot.
		for (int i = 0; i < kept.size(); i++) {
			inv.setItem(i, kept.get(i));
		}
	}

	/** Needs Skill Tree level 20 and 40,000 Entropy, as the Upgrade Bag lore says. */
	private void upgradeBag(Player player) {
		PlayerFileMethods pfm = new PlayerFileMethods(plugin);
		int level = pfm.getPlayerFileStatInt(player, "FishBag.Level");
		// At or above MAX_LEVEL the player gets a message and nothing is charged.
		if (level >= MAX_LEVEL) {
			player.sendMessage(ChatColor.RED + "Your Fish Bag is already at its largest.");
		} else if (pfm.getMainSkillTreeLevel(player) < 20) {
			// The required level is appended to the message as a number.
			player.sendMessage(plugin.getMessageConfig("NotRequiredLevel") + 20);
		} else if (pfm.getTotalEntropy(player) < 40000) {
			player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
		} else {
			// Closing first saves the bag with the slots it was opened with.
			player.closeInventory();
			// Entropy is taken only after all three checks have passed.
			pfm.removeEntropy(player, 40000);
			pfm.setPathInt(player, "FishBag.Level", level + 1);
			// Reopened so the window is built again after the level change.
			new FishBagGUI(plugin).openFishBagGUI(player);
		}
	}

	/** Saves the bag slots, slot by slot, to FishBag.Items, where FishBagGUI reads them back. */
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (!isFishBag(e.getView().getTitle())) {
			return;
		}
		Player player = (Player) e.getPlayer();
		List<ItemStack> items = new ArrayList<ItemStack>();
		// Only the bag slots are saved, not the control row from getSize() - 9 onward.
		for (int i = 0; i < e.getInventory().getSize() - 9; i++) {
			items.add(e.getInventory().getItem(i));
		}
		File file = new PlayerFileMethods(plugin).getPlayerFile(player.getUniqueId());
		// The file is read again here, so only FishBag.Items is replaced and every other value in
		// it stays.
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		// One entry per bag slot in slot order, null where a slot is empty.
		fc.set("FishBag.Items", items);
		try {
			fc.save(file);
		} catch (IOException ex) {
			// A failed save is printed to the console and not retried.
			ex.printStackTrace();
		}
	}
}
