/*
 * Builds a three-row tier menu and opens it for the player. It holds one button each for Bronze,
 * Silver, Gold, Diamond and Platinum across the middle row, a Back arrow in the bottom-left
 * corner, and black glass panes in every other slot. Each tier button carries a bold gold name and
 * one italic grey hint line.
 */
package me.calrovo.FishCodex;

import java.util.ArrayList;

import me.calrovo.PyroFishing;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CodexGUI {
    private PyroFishing plugin;

    public CodexGUI(PyroFishing plugin) {
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    public void openGUICodex(Player player) {
        // 27 slots make three rows of 9: slots 0 to 8, 9 to 17 and 18 to 26.
        Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Codex"));

        ItemStack Bronze = new ItemStack(Material.BRICK);
        ItemMeta BronzeMeta = Bronze.getItemMeta();
        ArrayList<String> Bronzelore = new ArrayList<>();
        // The empty string forces String concatenation, because ChatColor + ChatColor alone is not
        // a String expression.
        Bronzelore.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Click to view all the Bronze Fish!");
        BronzeMeta.setLore(Bronzelore);
        BronzeMeta.setDisplayName(ChatColor.GOLD +  "" + ChatColor.BOLD + "Bronze");
        Bronze.setItemMeta(BronzeMeta);

        ItemStack Silver = new ItemStack(Material.IRON_INGOT);
        ItemMeta SilverMeta = Silver.getItemMeta();
        ArrayList<String> Silverlore = new ArrayList<>();
        Silverlore.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Click to view all the Silver Fish!");
        SilverMeta.setLore(Silverlore);
        SilverMeta.setDisplayName(ChatColor.GOLD +  "" + ChatColor.BOLD + "Silver");
        Silver.setItemMeta(SilverMeta);

        ItemStack Gold = new ItemStack(Material.GOLD_INGOT);
        ItemMeta GoldMeta = Bronze.getItemMeta();
        ArrayList<String> Goldlore = new ArrayList<>();
        Goldlore.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Click to view all the Gold Fish!");
        GoldMeta.setLore(Goldlore);
        GoldMeta.setDisplayName(ChatColor.GOLD +  "" + ChatColor.BOLD + "Gold");
        Gold.setItemMeta(GoldMeta);

        ItemStack Diamond = new ItemStack(Material.DIAMOND);
        ItemMeta DiamondMeta = Diamond.getItemMeta();
        ArrayList<String> Diamondlore = new ArrayList<>();
        Diamondlore.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Click to view all the Diamond Fish!");
        DiamondMeta.setLore(Diamondlore);
        DiamondMeta.setDisplayName(ChatColor.GOLD +  "" + ChatColor.BOLD + "Diamond");
        Diamond.setItemMeta(DiamondMeta);

        ItemStack Platinum = new ItemStack(Material.NETHER_STAR);
        ItemMeta PlatinumMeta = Bronze.getItemMeta();
        ArrayList<String> Platinumlore = new ArrayList<>();
        Platinumlore.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Click to view all the Platinum Fish!");
        PlatinumMeta.setLore(Platinumlore);
        PlatinumMeta.setDisplayName(ChatColor.GOLD +  "" + ChatColor.BOLD + "Platinum");
        Platinum.setItemMeta(PlatinumMeta);

        ItemStack Back = new ItemStack(Material.ARROW);
        ItemMeta BackMeta = Back.getItemMeta();
        ArrayList<String> Backlore = new ArrayList<>();
        Backlore.add(ChatColor.GRAY + "Click to go back!");
        BackMeta.setLore(Backlore);
        BackMeta.setDisplayName(ChatColor.RED +  "" + ChatColor.BOLD + "Back");
        Back.setItemMeta(BackMeta);

        // Back goes in slot 18, the first slot of the bottom row, and the filler loop below skips
        // that slot so Back is kept.
        inv.setItem(18, Back);

        // Each slot except 18 and 11 to 15 gets its own glass pane. Its single-space display name
        // leaves no material name on hover.
        for(int x = 0; x < 27; x++) {
            if(x == 18 || x == 11 || x == 12 || x == 13 || x == 14 || x == 15) {
                // Do Nothing
            } else {
                ItemStack Glass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
                ItemMeta GlassMeta = Glass.getItemMeta();
                GlassMeta.setDisplayName(" ");
                Glass.setItemMeta(GlassMeta);
                inv.setItem(x, Glass);
            }
        }

        // The tier buttons take slots 11 to 15, the five centre slots of the middle row (9 to 17),
        // leaving two panes on each side.
        inv.setItem(11, Bronze);
        inv.setItem(12, Silver);
        inv.setItem(13, Gold);
        inv.setItem(14, Diamond);
        inv.setItem(15, Platinum);
        player.openInventory(inv);
    }
}
