/*
 * Builds a six-row chest view listing every fish configured under the Platinum tier and opens it
 * for the player. All text comes from PyroFishing: colour prefixes, lore headers, a biome line
 * template, and each fish's name, description, data value and biomes, fetched by 1-based index
 * with the key "Platinum". Fish fill slots upward from 0, then an Info emerald and a Back arrow go
 * in the bottom row.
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

public class PlatinumCodex {

    private PyroFishing plugin;

    public PlatinumCodex(PyroFishing plugin){
        this.plugin = plugin;
    }

    public void openGUICodexPlatinum(Player player){

        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Platinum Fish"));

        String FishNameColour = plugin.fishNameColour();

        String Description = plugin.fishDescription();
        String FishDescriptionColour = plugin.FishDescriptionColour();

        String Biome = plugin.fishBiome();
        String FishBiomes = plugin.fishBiomes();

        int Count = plugin.getAmountOfFishConfig("Platinum");

        // Fish index Count is 1-based and goes to slot Count - 1: with 3 fish, fish 3 lands in
        // slot 2, fish 2 in slot 1 and fish 1 in slot 0. With no fish the loop never runs.
        int SetItem = Count - 1;
        while(Count > 0){

            //Create the Item!
            ItemStack Fish = new ItemStack(Material.COD, 1, (short) plugin.getFishDataValue(Count, "Platinum"));

            ItemMeta FishMeta = Fish.getItemMeta();

            ArrayList<String> metalore = new ArrayList<String>();

            FishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', FishNameColour + plugin.getFishName(Count, "Platinum")));

            metalore.add(ChatColor.translateAlternateColorCodes('&', FishDescriptionColour + plugin.getFishDescription(Count, "Platinum")));
            metalore.add("");

            metalore.add(ChatColor.translateAlternateColorCodes('&', Description));



            //Add the biomes!
            if(plugin.getFishAllBiomes(Count, "Platinum") == false){
                metalore.add(ChatColor.translateAlternateColorCodes('&', Biome));

                String Biomes = plugin.getFishBiomes("Platinum", Count);

                // Entries must be separated by a comma plus a space; a bare comma leaves two
                // biomes as one entry.
                String[] SplittedBiomes = Biomes.split(", ");

                // Walks the entries last to first, so the lore lists biomes in reverse of their
                // configured order.
                for(int y = SplittedBiomes.length - 1; y > -1; y--){

                    String ActualBiomes = FishBiomes.replaceAll("BIOME", SplittedBiomes[y]);

                    // Only the first character of the whole line is upper-cased and the rest
                    // lower-cased: template "BIOME" with entry "DEEP_OCEAN" gives "Deep_ocean",
                    // while a template starting with a code such as "&7" keeps the code and
                    // lowercases the biome name.
                    ActualBiomes = ActualBiomes.substring(0,1).toUpperCase() + ActualBiomes.substring(1).toLowerCase();

                    metalore.add(ChatColor.translateAlternateColorCodes('&', "   " + ActualBiomes));
                }
            }else{
                // Fish flagged for all biomes get one configured line instead of the header and
                // list.
                metalore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessageConfig("Fish.Lore.AllBiomes")));
            }



            FishMeta.setLore(metalore);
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
        Infolore.add(ChatColor.GRAY + "These are all the Platinum fish!");
        Infolore.add(ChatColor.GRAY + "Hover over each fish to see its name!");

        InfoMeta.setLore(Infolore);
        InfoMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Info");

        Info.setItemMeta(InfoMeta);

        // Info and Back are set after the loop, so they hold slots 49 and 45 whatever the loop
        // wrote there.
        inv.setItem(49, Info);



        //Add the Extra Items!
        ItemStack Back = new ItemStack(Material.ARROW);

        ItemMeta BackMeta = Back.getItemMeta();

        ArrayList<String> Backlore = new ArrayList<String>();
        Backlore.add(ChatColor.GRAY + "Click to go back!");

        BackMeta.setLore(Backlore);
        BackMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Back");

        Back.setItemMeta(BackMeta);

        inv.setItem(45, Back);



        //Open GUI!
        player.openInventory(inv);

    }

}
