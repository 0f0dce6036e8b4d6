/*
 * Builds a six-row catalogue of every Bronze fish in the plugin's config and opens it for the
 * player. For each fish index it asks the plugin for the name, description, data value and biomes.
 * It formats these through the plugin's colour and text templates into a cod item's name and lore.
 * It then adds an Info emerald and a Back arrow to the bottom row.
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

public class BronzeCodex {
    private PyroFishing plugin;

    public BronzeCodex(PyroFishing plugin) {
        this.plugin = plugin;
    }

    /**
     * Covers the deprecated ItemStack constructor that takes a short damage value, used for each
     * fish below.
     */
    @SuppressWarnings("deprecation")
    public void openGUICodexBronze(Player player) {
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Bronze Fish"));

        String FishNameColour = plugin.fishNameColour();
        String Description = plugin.fishDescription();
        String FishDescriptionColour = plugin.FishDescriptionColour();
        String Biome = plugin.fishBiome();
        String FishBiomes = plugin.fishBiomes();
        int Count = plugin.getAmountOfFishConfig("Bronze");
        // Fish index k (counted from 1) lands in slot k-1, and the loop runs from the highest
        // index down. For example, 3 fish fill slots 2, 1, then 0. A count of 0 or less places no
        // fish.
        int SetItem = Count - 1;
        while(Count > 0) {
            ItemStack Fish = new ItemStack(Material.COD, 1, (short) plugin.getFishDataValue(Count, "Bronze"));
            ItemMeta FishMeta = Fish.getItemMeta();
            ArrayList<String> metalore = new ArrayList<>();
            FishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', FishNameColour + plugin.getFishName(Count, "Bronze")));
            metalore.add(ChatColor.translateAlternateColorCodes('&', FishDescriptionColour + plugin.getFishDescription(Count, "Bronze")));
            metalore.add("");
            metalore.add(ChatColor.translateAlternateColorCodes('&', Description));
            if(plugin.getFishAllBiomes(Count, "Bronze") == false) {
                metalore.add(ChatColor.translateAlternateColorCodes('&', Biome));
                String Biomes = plugin.getFishBiomes("Bronze", Count);
                // The biome list is one string separated by comma-space. Walking the array
                // backwards lists the biomes last to first, so "OCEAN, RIVER" shows River above
                // Ocean.
                String[] SplittedBiomes = Biomes.split(", ");
                for(int y = SplittedBiomes.length - 1; y > -1; y--) {
                    String ActualBiomes = FishBiomes.replaceAll("BIOME",SplittedBiomes[y]);
                    // Only the first character of the whole templated line is uppercased and the
                    // rest lowercased. With a bare BIOME template, "DEEP_OCEAN" becomes
                    // "Deep_ocean". translateAlternateColorCodes accepts lowercase codes, so any
                    // colour codes survive this.
                    ActualBiomes = ActualBiomes.substring(0,1).toUpperCase() + ActualBiomes.substring(1).toLowerCase();
                    metalore.add(ChatColor.translateAlternateColorCodes('&', "   " + ActualBiomes));
                }
            } else {
                metalore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessageConfig("Fish.Lore.AllBiomes")));
            }
            FishMeta.setLore(metalore);
            Fish.setItemMeta(FishMeta);
            inv.setItem(SetItem, Fish);
            Count--;
            SetItem--;
            metalore.clear();
        }

        ItemStack Info = new ItemStack(Material.EMERALD);
        ItemMeta InfoMeta = Info.getItemMeta();
        ArrayList<String> Infolore = new ArrayList<>();
        Infolore.add(ChatColor.GRAY + "These are all the Bronze fish!");
        Infolore.add(ChatColor.GRAY + "Hover over each fish to see its name!");
        InfoMeta.setLore(Infolore);
        InfoMeta.setDisplayName(ChatColor.GREEN +  "" + ChatColor.BOLD + "Info");
        Info.setItemMeta(InfoMeta);
        // Info sits at slot 49 and Back at 45, the middle and first slots of the sixth row (45 to
        // 53).
        inv.setItem(49, Info);

        ItemStack Back = new ItemStack(Material.ARROW);
        ItemMeta BackMeta = Back.getItemMeta();
        ArrayList<String> Backlore = new ArrayList<>();
        Backlore.add(ChatColor.GRAY + "Click to go back!");
        BackMeta.setLore(Backlore);
        BackMeta.setDisplayName(ChatColor.RED +  "" + ChatColor.BOLD + "Back");
        Back.setItemMeta(BackMeta);
        inv.setItem(45, Back);
        player.openInventory(inv);
    }
}
