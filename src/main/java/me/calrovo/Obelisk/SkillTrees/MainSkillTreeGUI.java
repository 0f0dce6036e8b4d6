/*
 * Builds a three-row chest menu for one player's main skill tree and opens it for them. The
 * player's stored stats are read at the moment the menu opens and baked into item lore: the
 * information emerald, upgrade items for entropy gain and active passives, a deliveries item,
 * placeholder barriers and a back arrow. Black glass then fills every slot the items leave empty.
 */
package me.calrovo.Obelisk.SkillTrees;

import java.util.ArrayList;

import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.PyroFishing;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainSkillTreeGUI {
	
	/**
	 * Supplies the title colour prefix and the createInventoryItem factory, and is passed to each
	 * PlayerFileMethods built below.
	 */
	private PyroFishing plugin;
	
	public MainSkillTreeGUI(PyroFishing plugin)
	{
		this.plugin = plugin;
	}

	public void openMainSkillTreeGUI(Player player)
	{
		// 27 slots means three rows of nine, indexed 0 to 26. The '&' codes in the title prefix
		// are turned into colour codes, and the null holder leaves the inventory tied to no block
		// or entity.
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Main Skill Tree"));
		
		// Each level of entropy gain adds two percent to a base multiplier of 1. For example,
		// level 5 gives 1 + 0.02 × 5 = 1.1, shown in the lore as "1.1x".
		double entropyGain = 1 + (0.02 * new PlayerFileMethods(plugin).getPlayerFileStatDouble(player, "Skills.SkillTree.Main.EntropyGain"));
		
		/**
		 * General Info
		 */
		ArrayList<String> Information = new ArrayList<String>();
		Information.add(ChatColor.GRAY + "Focus your skill points into these");
		Information.add(ChatColor.GRAY + "to enhance their capabilities.");
		Information.add("");
		Information.add(ChatColor.GRAY + "Main Skill Tree Stats:");
		Information.add(ChatColor.GRAY + "- Skill Points: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getSkillPoints(player));
		Information.add(ChatColor.GRAY + "- Main Skill Tree Level: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getMainSkillTreeLevel(player));
		Information.add(ChatColor.GRAY + "- Current Experience: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getCurrentSkillTreeXP(player));
		Information.add(ChatColor.GRAY + "- Experience to level up: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getCurrentSkillTreeLevelUpXP(player));
		// Slot 22 is the centre of the bottom row.
		inv.setItem(22, plugin.createInventoryItem("EMERALD", 1, "&2&lInformation", Information, false));
		
		/**
		 * Entropy Gain Skill Tree Item
		 */
		ArrayList<String> EntropyGain = new ArrayList<String>();
		EntropyGain.add(ChatColor.GRAY + "Upgrading this will increase your");
		EntropyGain.add(ChatColor.GRAY + "overall Entropy Gain from fishing!");
		EntropyGain.add("");
		EntropyGain.add(ChatColor.GRAY + "Skill Stats:");
		// Reads the same key as the multiplier above, but as an int, so the level shown and the
		// multiplier both come from one stored value.
		EntropyGain.add(ChatColor.GRAY + "- Level: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getPlayerFileStatInt(player, "Skills.SkillTree.Main.EntropyGain"));
		EntropyGain.add(ChatColor.GRAY + "- Current Entropy Gain: " + ChatColor.GREEN + entropyGain + "x");
		// Both upgrade costs in this menu, 1 and 10 points, are fixed text written into the lore.
		EntropyGain.add(ChatColor.GRAY + "- Cost to Level Up: " + ChatColor.GREEN + "1 Skill Points");
		EntropyGain.add(ChatColor.GRAY + "");
		EntropyGain.add(ChatColor.GRAY + "Click to level up!");
		// Slots 10 to 16 take up the middle row between the edge slots 9 and 17.
		inv.setItem(10, plugin.createInventoryItem("NETHER_STAR", 1, "&6&lEntropy Gain", EntropyGain, false));
		
		/**
		 * Active Passives
		 */
		ArrayList<String> ActivePassives = new ArrayList<String>();
		ActivePassives.add(ChatColor.GRAY + "Upgrading this will increase your");
		ActivePassives.add(ChatColor.GRAY + "overall maximum active passives.");
		ActivePassives.add("");
		ActivePassives.add(ChatColor.GRAY + "Skill Stats:");
		ActivePassives.add(ChatColor.GRAY + "- Level: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getPlayerFileStatInt(player, "Skills.SkillTree.Main.MaxPassives"));
		// The shown maximum comes from its own key, Skills.Passives.MaxActive, not from the
		// upgrade level read on the line above.
		ActivePassives.add(ChatColor.GRAY + "- Current Maximum Passives: " + ChatColor.GREEN + new PlayerFileMethods(plugin).getPlayerFileStatInt(player, "Skills.Passives.MaxActive"));
		ActivePassives.add(ChatColor.GRAY + "- Cost to Level Up: " + ChatColor.GREEN + "10 Skill Points");
		ActivePassives.add(ChatColor.GRAY + "");
		ActivePassives.add(ChatColor.GRAY + "Click to level up!");
		inv.setItem(11, plugin.createInventoryItem("SLIME_BALL", 1, "&a&lActive Passives", ActivePassives, false));
		
		/**
		 * Delivery Slots
		 */
		ArrayList<String> ActiveDeliveries = new ArrayList<String>();
		ActiveDeliveries.add(ChatColor.GRAY + "Upgrading this will increase your");
		ActiveDeliveries.add(ChatColor.GRAY + "overall maximum active deliveries.");
		ActiveDeliveries.add("");
		ActiveDeliveries.add(ChatColor.RED + "This is coming soon!");
		inv.setItem(12, plugin.createInventoryItem("OAK_SIGN", 1, "&e&lDeliveries", ActiveDeliveries, false));
		
		/**
		 * Not yet implemented
		 */
		ArrayList<String> ComingSoon = new ArrayList<String>();
		ComingSoon.add(ChatColor.GRAY + "This is currently not implemented.");
		// The same lore list is given to all four placeholder items in slots 13 to 16.
		inv.setItem(13, plugin.createInventoryItem("BARRIER", 1, "&4&lComing Soon", ComingSoon, false));
		inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&4&lComing Soon", ComingSoon, false));
		inv.setItem(15, plugin.createInventoryItem("BARRIER", 1, "&4&lComing Soon", ComingSoon, false));
		inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&4&lComing Soon", ComingSoon, false));
				
		ItemStack glass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		ItemMeta glassMeta = glass.getItemMeta();
		// A single-space name makes the filler panes show no readable name when hovered.
		glassMeta.setDisplayName(" ");
		glass.setItemMeta(glassMeta);		
		
		/**
		 * Back
		 */
		ArrayList<String> Backlore = new ArrayList<String>();
		Backlore.add(ChatColor.GRAY + "Click to go back!");
		// Slot 18 is the bottom-left corner.
		inv.setItem(18, plugin.createInventoryItem("ARROW", 1, "&c&lBack", Backlore, false));
		
		
		// The glass goes into the whole top row, slots 9 and 17, and the bottom row except 18 and
		// 22. With the items above, all 27 slots end up filled.
		inv.setItem(0, glass);
		inv.setItem(1, glass);
		inv.setItem(2, glass);
		inv.setItem(3, glass);
		inv.setItem(4, glass);
		inv.setItem(5, glass);
		inv.setItem(6, glass);
		inv.setItem(7, glass);
		inv.setItem(8, glass);
		inv.setItem(9, glass);
		inv.setItem(17, glass);
		inv.setItem(19, glass);
		inv.setItem(20, glass);
		inv.setItem(21, glass);
		inv.setItem(23, glass);
		inv.setItem(24, glass);
		inv.setItem(25, glass);
		inv.setItem(26, glass);
		
		// The menu is opened only after every slot has been set.
		player.openInventory(inv);
		
	}
	
	
}
