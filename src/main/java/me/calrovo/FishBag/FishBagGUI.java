/*
 * Opens a player's Fish Bag as a chest inventory. Its size is the player's stored bag slots plus
 * one extra row of controls. The bag tier and saved contents are read from the player's YAML file.
 * The control row is built at offsets just after the storage area, and the saved items are copied
 * into the storage slots before the view opens.
 */
package me.calrovo.FishBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.PyroFishing;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FishBagGUI {
    private PyroFishing plugin;

    public FishBagGUI(PyroFishing plugin) {
        this.plugin = plugin;
    }

    public void openFishBagGUI(Player player) {
        // Storage spans slots 0 to slots-1, and the inventory adds one row of 9 for controls.
        // Bukkit needs a chest size that is a multiple of 9 and at most 54, so slots must be 0 to
        // 45 in steps of 9.
        int slots = new PlayerFileMethods(plugin).getFishBagSlots(player);
        Inventory inv = Bukkit.createInventory(null, slots + 9, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Fish Bag"));
        File file = new PlayerFileMethods(plugin).getPlayerFile(player.getUniqueId());
        FileConfiguration playerCFG = YamlConfiguration.loadConfiguration(file);

        ItemStack BlackGlass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta BlackGlassMeta = BlackGlass.getItemMeta();
        BlackGlassMeta.setDisplayName(" ");
        BlackGlass.setItemMeta(BlackGlassMeta);

        ArrayList<String> Backlore = new ArrayList<>();
        Backlore.add(ChatColor.GRAY + "Click to go back!");

        ArrayList<String> SellLore = new ArrayList<>();
        SellLore.add(ChatColor.GRAY + "Click to sell all of the");
        SellLore.add(ChatColor.GRAY + "fish in your Fish Bag.");

        ArrayList<String> UpgradeLore = new ArrayList<>();
        UpgradeLore.add(ChatColor.GRAY + "Store all your fishes in here.");
        UpgradeLore.add(ChatColor.GRAY + "You can manually sell fish from");
        UpgradeLore.add(ChatColor.GRAY + "this inventory too.");
        UpgradeLore.add(ChatColor.GRAY + "");
        // getInt returns 0 when FishBag.Level is absent, so a player file without a level shows
        // tier 0 here and 0 slots on the next line.
        UpgradeLore.add(ChatColor.GRAY + "Fish Bag Tier: " + ChatColor.GREEN + playerCFG.getInt("FishBag.Level"));
        // This count comes from the level alone (tier 3 shows 27) and is worked out separately
        // from the size that getFishBagSlots returned.
        UpgradeLore.add(ChatColor.GRAY + "Inventory Slots: " + ChatColor.GREEN + (playerCFG.getInt("FishBag.Level") * 9));
        UpgradeLore.add(ChatColor.DARK_AQUA + "Upgrade Tier Bonus: " + ChatColor.GREEN + "+9 Slots");
        UpgradeLore.add(ChatColor.GRAY + "");
        UpgradeLore.add(ChatColor.GRAY + "Upgrade Cost:");
        UpgradeLore.add(ChatColor.GRAY + "");
        UpgradeLore.add(ChatColor.GRAY + "- " + ChatColor.GREEN + "40,000 Entropy");
        UpgradeLore.add(ChatColor.GRAY + "- " + ChatColor.GREEN + "Skill Tree Level 20");
        UpgradeLore.add(ChatColor.GRAY + "");
        UpgradeLore.add(ChatColor.GRAY + "Click to upgrade the backpack.");

        // Every control is placed at an offset from slots, so together they fill exactly the last
        // row. For example, with 18 storage slots, Back is at 18, Sell All at 22 and Upgrade Bag
        // at 23, and glass fills 19 to 21 and 24 to 26.
        inv.setItem(slots, plugin.createInventoryItem("ARROW", 1, "&c&lBack", Backlore, false));
        inv.setItem(slots + 4, plugin.createInventoryItem("EMERALD", 1, "&a&lSell All", SellLore, false));
        inv.setItem(slots + 5, plugin.createInventoryItem("CHEST", 1, "&3&lUpgrade Bag", UpgradeLore, false));
        inv.setItem(slots + 1, BlackGlass);
        inv.setItem(slots + 2, BlackGlass);
        inv.setItem(slots + 3, BlackGlass);
        inv.setItem(slots + 6, BlackGlass);
        inv.setItem(slots + 7, BlackGlass);
        inv.setItem(slots + 8, BlackGlass);

        // Saved stacks go back into slot i in list order. When the list is missing, getList
        // returns null and the bag opens empty.
        List<ItemStack> items = (List<ItemStack>)playerCFG.getList("FishBag.Items");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                inv.setItem(i, items.get(i));
            }
        }
        player.openInventory(inv);
    }
}
