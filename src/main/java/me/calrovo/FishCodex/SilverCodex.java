/*
 * Shows every fish of the Silver tier in a six-row chest view, built the same way as PlatinumCodex
 * but with "Silver" as the tier key for each plugin lookup. Each fish becomes a cod item whose
 * data value, name and lore come from the config, placed by index from slot 0. An Info emerald at
 * slot 49 and a Back arrow at slot 45 follow before the inventory is opened.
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

public class SilverCodex {

    private PyroFishing plugin;

    public SilverCodex(PyroFishing plugin){
        this.plugin = plugin;
    }

    public void openGUICodexSilver(Player player){

        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Silver Fish"));

        String FishNameColour = plugin.fishNameColour();

        String Description = plugin.fishDescription();
        String FishDescriptionColour = plugin.FishDescriptionColour();

        String Biome = plugin.fishBiome();
        String FishBiomes = plugin.fishBiomes();


        // Number of Silver fish; it bounds the loop and sets the first slot index.
        int Count = plugin.getAmountOfFishConfig("Silver");

        int SetItem = Count - 1;
        // Runs Count times from the highest index down to 1; SetItem stays one below Count, so
        // fish 5 goes to slot 4.
        while(Count > 0){

            //Create the Item!
            ItemStack Fish = new ItemStack(Material.COD, 1, (short) plugin.getFishDataValue(Count, "Silver"));

            ItemMeta FishMeta = Fish.getItemMeta();

            ArrayList<String> metalore = new ArrayList<String>();

            FishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', FishNameColour + plugin.getFishName(Count, "Silver")));

            metalore.add(ChatColor.translateAlternateColorCodes('&', FishDescriptionColour + plugin.getFishDescription(Count, "Silver")));
            // Blank lore line separating the fish's own description from the shared Description
            // header.
            metalore.add("");

            metalore.add(ChatColor.translateAlternateColorCodes('&', Description));



            //Add the biomes!
            if(plugin.getFishAllBiomes(Count, "Silver") == false){
                // Header printed only when the fish is limited to the listed biomes.
                metalore.add(ChatColor.translateAlternateColorCodes('&', Biome));

                String Biomes = plugin.getFishBiomes("Silver", Count);

                String[] SplittedBiomes = Biomes.split(", ");

                for(int y = SplittedBiomes.length - 1; y > -1; y--){

                    // Every occurrence of BIOME in the template is replaced by the current entry.
                    String ActualBiomes = FishBiomes.replaceAll("BIOME", SplittedBiomes[y]);

                    ActualBiomes = ActualBiomes.substring(0,1).toUpperCase() + ActualBiomes.substring(1).toLowerCase();

                    // Three leading spaces indent each biome under the header.
                    metalore.add(ChatColor.translateAlternateColorCodes('&', "   " + ActualBiomes));
                }
            }else{
                metalore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessageConfig("Fish.Lore.AllBiomes")));
            }



            FishMeta.setLore(metalore);
            // The meta holding the name and lore takes effect on the item only through
            // setItemMeta.
            Fish.setItemMeta(FishMeta);


            //Set the Item in the GUI!
            inv.setItem(SetItem, Fish);


            Count--;
            SetItem--;

            //Clear the lore!
            metalore.clear();

        }


        //Create the INFO Item!
        ItemStack Info = new ItemStack(Material.EMERALD);

        ItemMeta InfoMeta = Info.getItemMeta();

        ArrayList<String> Infolore = new ArrayList<String>();
        Infolore.add(ChatColor.GRAY + "These are all the Silver fish!");
        Infolore.add(ChatColor.GRAY + "Hover over each fish to see its name!");

        InfoMeta.setLore(Infolore);
        InfoMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Info");

        Info.setItemMeta(InfoMeta);

        inv.setItem(49, Info);



        //Add the Extra Items!
        ItemStack Back = new ItemStack(Material.ARROW);

        ItemMeta BackMeta = Back.getItemMeta();

        ArrayList<String> Backlore = new ArrayList<String>();
        Backlore.add(ChatColor.GRAY + "Click to go back!");

        BackMeta.setLore(Backlore);
        BackMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Back");

        Back.setItemMeta(BackMeta);

        // Placed after the fish, so a fish that reached slot 45 or 49 is replaced.
        inv.setItem(45, Back);



        //Open GUI!
        player.openInventory(inv);

    }

}
