/*
 * Builds a six-row catalogue of every Diamond fish from the plugin's config and opens it for the
 * player. Each configured fish index becomes a cod item. Its data value, name, description and
 * biome lore come from the plugin and pass through its colour and text templates. An Info emerald
 * and a Back arrow complete the bottom row.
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

public class DiamondCodex {
    private PyroFishing plugin;

    public DiamondCodex(PyroFishing plugin) {
        this.plugin = plugin;
    }

    /**
     * The suppression is for the deprecated ItemStack constructor with a short damage value used
     * per fish.
     */
    @SuppressWarnings("deprecation")
    public void openGUICodexDiamond(Player player) {
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Diamond Fish"));

        String FishNameColour = plugin.fishNameColour();
        String Description = plugin.fishDescription();
        String FishDescriptionColour = plugin.FishDescriptionColour();
        String Biome = plugin.fishBiome();
        String FishBiomes = plugin.fishBiomes();
        int Count = plugin.getAmountOfFishConfig("Diamond");
        // Fish k (counted from 1) goes to slot k-1, filled from the highest index down. With 4
        // fish, slots 3, 2, 1 and 0 are set in turn. A count of 0 or less adds no fish.
        int SetItem = Count - 1;
        while(Count > 0) {
            ItemStack Fish = new ItemStack(Material.COD, 1, (short) plugin.getFishDataValue(Count, "Diamond"));
            ItemMeta FishMeta = Fish.getItemMeta();
            ArrayList<String> metalore = new ArrayList<>();
            FishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', FishNameColour + plugin.getFishName(Count, "Diamond")));
            metalore.add(ChatColor.translateAlternateColorCodes('&', FishDescriptionColour + plugin.getFishDescription(Count, "Diamond")));
            metalore.add("");
            metalore.add(ChatColor.translateAlternateColorCodes('&', Description));
            if(plugin.getFishAllBiomes(Count, "Diamond") == false) {
                metalore.add(ChatColor.translateAlternateColorCodes('&', Biome));
                String Biomes = plugin.getFishBiomes("Diamond", Count);
                // The configured biomes are one comma-space separated string. Iterating backwards
                // reverses their order in the lore, so "PLAINS, DESERT" lists Desert first.
                String[] SplittedBiomes = Biomes.split(", ");
                for(int y = SplittedBiomes.length - 1; y > -1; y--) {
                    String ActualBiomes = FishBiomes.replaceAll("BIOME",SplittedBiomes[y]);
                    // Capitalisation applies to the whole templated line: the first character is
                    // uppercased and everything after it lowercased. A bare BIOME template turns
                    // "FROZEN_RIVER" into "Frozen_river".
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
        Infolore.add(ChatColor.GRAY + "These are all the Diamond fish!");
        Infolore.add(ChatColor.GRAY + "Hover over each fish to see its name!");
        InfoMeta.setLore(Infolore);
        InfoMeta.setDisplayName(ChatColor.GREEN +  "" + ChatColor.BOLD + "Info");
        Info.setItemMeta(InfoMeta);
        // Slots 49 and 45 are the middle and first slots of the last row of six, which runs from
        // 45 to 53.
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
