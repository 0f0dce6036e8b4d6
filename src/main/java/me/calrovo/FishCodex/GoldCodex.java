/*
 * Builds a six-row catalogue of every Gold fish in the plugin's config and opens it for the
 * player. For each configured index, the plugin supplies the fish's data value, name, description
 * and biomes. These are run through the plugin's colour and lore templates onto a cod item. The
 * bottom row then gets an Info emerald and a Back arrow.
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

public class GoldCodex {
    private PyroFishing plugin;

    public GoldCodex(PyroFishing plugin) {
        this.plugin = plugin;
    }

    /**
     * Needed for the deprecated ItemStack constructor taking a short damage value, called once per
     * fish.
     */
    @SuppressWarnings("deprecation")
    public void openGUICodexGold(Player player) {
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Gold Fish"));

        String FishNameColour = plugin.fishNameColour();
        String Description = plugin.fishDescription();
        String FishDescriptionColour = plugin.FishDescriptionColour();
        String Biome = plugin.fishBiome();
        String FishBiomes = plugin.fishBiomes();
        int Count = plugin.getAmountOfFishConfig("Gold");
        // Fish index k (counted from 1) is stored at slot k-1, starting from the highest index.
        // For example, 2 fish set slot 1 and then slot 0. A count of 0 or less skips the loop.
        int SetItem = Count - 1;
        while(Count > 0) {
            ItemStack Fish = new ItemStack(Material.COD, 1, (short) plugin.getFishDataValue(Count, "Gold"));
            ItemMeta FishMeta = Fish.getItemMeta();
            ArrayList<String> metalore = new ArrayList<>();
            FishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', FishNameColour + plugin.getFishName(Count, "Gold")));
            metalore.add(ChatColor.translateAlternateColorCodes('&', FishDescriptionColour + plugin.getFishDescription(Count, "Gold")));
            metalore.add("");
            metalore.add(ChatColor.translateAlternateColorCodes('&', Description));
            if(plugin.getFishAllBiomes(Count, "Gold") == false) {
                metalore.add(ChatColor.translateAlternateColorCodes('&', Biome));
                String Biomes = plugin.getFishBiomes("Gold", Count);
                // The biome string is split on comma-space and read from the end, so "SWAMP,
                // JUNGLE" puts Jungle before Swamp in the lore.
                String[] SplittedBiomes = Biomes.split(", ");
                for(int y = SplittedBiomes.length - 1; y > -1; y--) {
                    String ActualBiomes = FishBiomes.replaceAll("BIOME",SplittedBiomes[y]);
                    // The whole templated line is folded to an initial capital followed by
                    // lowercase. A bare BIOME template makes "WARM_OCEAN" into "Warm_ocean".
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
        Infolore.add(ChatColor.GRAY + "These are all the Gold fish!");
        Infolore.add(ChatColor.GRAY + "Hover over each fish to see its name!");
        InfoMeta.setLore(Infolore);
        InfoMeta.setDisplayName(ChatColor.GREEN +  "" + ChatColor.BOLD + "Info");
        Info.setItemMeta(InfoMeta);
        // Info at 49 and Back at 45 are the middle and first slots of the final row, which runs
        // from 45 to 53.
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
