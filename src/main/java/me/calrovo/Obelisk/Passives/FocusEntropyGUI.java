/*
 * Builds and opens a four-row menu for one passive item: five buttons labelled to focus 5000 to
 * 100000 entropy, a toggle showing whether the passive is active, the passive item itself and a
 * Back arrow. The passive's display name is mapped to the key the player file uses, and that key
 * is used to read the active flag through PlayerFileMethods, which also supplies the player's
 * total entropy shown in each button's lore. Every slot not holding one of these items is filled
 * with a blank black glass pane before the menu is opened for the player.
 */
package me.calrovo.Obelisk.Passives;

import java.util.ArrayList;

import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.PyroFishing;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FocusEntropyGUI {

    /**
     * Passed to PlayerFileMethods and used to build items and read the title colour.
     */
    private PyroFishing plugin;

    public FocusEntropyGUI(PyroFishing plugin){
        this.plugin = plugin;
    }

    /**
     * passive must carry item meta with a display name; colour codes are stripped first, so only
     * the plain text has to match the cases below.
     */
    public void openFocusEntropyGUI(Player player, ItemStack passive){

        String itemName = ChatColor.stripColor(passive.getItemMeta().getDisplayName());

        // Stays null when the name matches none of the eight cases below, and that null is then
        // passed to getPassiveActive.
        String passiveName = null;

        if(itemName.equals("Call of the Storm")){
            passiveName = "CallOfTheStorm";
        }else if(itemName.equals("Fissure")){
            passiveName = "Fissure";
        }else if(itemName.equals("Intellect")){
            passiveName = "Intellect";
        }else if(itemName.equals("Biome Disruption")){
            // The stored key is not always the name without spaces: "Biome Disruption" maps to
            // "Biome" and "One with the Elements" to "Elements".
            passiveName = "Biome";
        }else if(itemName.equals("One with the Elements")){
            passiveName = "Elements";
        }else if(itemName.equals("Solar Rage")){
            passiveName = "SolarRage";
        }else if(itemName.equals("Fish Whisperer")){
            passiveName = "FishWhisperer";
        }else if(itemName.equals("Gravitas")){
            passiveName = "Gravitas";
        }

        Inventory inv = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Passive Statistics"));

        //Focus 5000 Entropy!
        ArrayList<String> focus1lore = new ArrayList<String>();

        focus1lore.add(ChatColor.GRAY + "Click to Focus" + ChatColor.GREEN + " 5000 " + ChatColor.GRAY + "Entropy.");
        focus1lore.add(ChatColor.translateAlternateColorCodes('&', ""));
        // Each of the five buttons reads the total entropy through a fresh PlayerFileMethods, so
        // the figure is fetched five times per opening.
        focus1lore.add(ChatColor.translateAlternateColorCodes('&', "&7- Entropy: &a" + new PlayerFileMethods(plugin).getTotalEntropy(player)));

        // createInventoryItem takes a material name, amount, &-coded display name, lore and a
        // false flag; the five focus buttons fill slots 10 to 14 of the second row.
        inv.setItem(10, plugin.createInventoryItem("EMERALD", 1, "&3&lFocus 5000 Entropy", focus1lore, false));


        //Focus 12500 Entropy!
        ArrayList<String> focus2lore = new ArrayList<String>();

        focus2lore.add(ChatColor.GRAY + "Click to Focus " + ChatColor.GREEN + "12500 " + ChatColor.GRAY + "Entropy.");
        focus2lore.add(ChatColor.translateAlternateColorCodes('&', ""));
        focus2lore.add(ChatColor.translateAlternateColorCodes('&', "&7- Entropy: &a" + new PlayerFileMethods(plugin).getTotalEntropy(player)));

        inv.setItem(11, plugin.createInventoryItem("EMERALD_BLOCK", 1, "&3&lFocus 12500 Entropy", focus2lore, false));


        //Focus 25000 Entropy!
        ArrayList<String> focus3lore = new ArrayList<String>();

        focus3lore.add(ChatColor.GRAY + "Click to Focus" + ChatColor.GREEN + " 25000 " + ChatColor.GRAY + "Entropy.");
        focus3lore.add(ChatColor.translateAlternateColorCodes('&', ""));
        focus3lore.add(ChatColor.translateAlternateColorCodes('&', "&7- Entropy: &a" + new PlayerFileMethods(plugin).getTotalEntropy(player)));

        inv.setItem(12, plugin.createInventoryItem("EXPERIENCE_BOTTLE", 1, "&3&lFocus 25000 Entropy", focus3lore, false));


        //Focus 50000 Entropy!
        ArrayList<String> focus4lore = new ArrayList<String>();

        focus4lore.add(ChatColor.GRAY + "Click to Focus" + ChatColor.GREEN + " 50000 " + ChatColor.GRAY + "Entropy.");
        focus4lore.add(ChatColor.translateAlternateColorCodes('&', ""));
        focus4lore.add(ChatColor.translateAlternateColorCodes('&', "&7- Entropy: &a" + new PlayerFileMethods(plugin).getTotalEntropy(player)));

        inv.setItem(13, plugin.createInventoryItem("SLIME_BALL", 1, "&3&lFocus 50000 Entropy", focus4lore, false));


        //Focus 100000 Entropy!
        ArrayList<String> focus5lore = new ArrayList<String>();

        focus5lore.add(ChatColor.GRAY + "Click to Focus" + ChatColor.GREEN + " 100000 " + ChatColor.GRAY + "Entropy.");
        focus5lore.add(ChatColor.translateAlternateColorCodes('&', ""));
        focus5lore.add(ChatColor.translateAlternateColorCodes('&', "&7- Entropy: &a" + new PlayerFileMethods(plugin).getTotalEntropy(player)));

        inv.setItem(14, plugin.createInventoryItem("SLIME_BLOCK", 1, "&3&lFocus 100000 Entropy", focus5lore, false));


        //Passive Toggle!
        ArrayList<String> activatelore = new ArrayList<String>();

        // The toggle shows the action a click would take: lime Activate when the passive is not
        // active, red Deactivate when it is.
        if(new PlayerFileMethods(plugin).getPassiveActive(player, passiveName) == false){

            activatelore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to &aactivate &7this passive!"));

            ItemStack unactive = new ItemStack(Material.LIME_WOOL);
            ItemMeta unactiveMeta = unactive.getItemMeta();

            unactiveMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lActivate Passive"));
            unactiveMeta.setLore(activatelore);

            unactive.setItemMeta(unactiveMeta);

            inv.setItem(16, unactive);
        }else{

            activatelore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to &cdeactivate &7this passive!"));

            ItemStack unactive = new ItemStack(Material.RED_WOOL);
            ItemMeta unactiveMeta = unactive.getItemMeta();

            unactiveMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lDeactivate Passive"));
            unactiveMeta.setLore(activatelore);

            unactive.setItemMeta(unactiveMeta);

            inv.setItem(16, unactive);
        }

        // The passive item passed in is shown at slot 31 so the menu shows which passive it
        // concerns.
        inv.setItem(31, passive);


        //Back!
        ArrayList<String> Backlore = new ArrayList<String>();

        Backlore.add(ChatColor.GRAY + "Click to go back!");

        inv.setItem(27, plugin.createInventoryItem("ARROW", 1, "&c&lBack", Backlore, false));


        // Runs after every button is placed and skips their eight slots (10 to 14, 16, 27, 31), so
        // the other 28 slots get glass; a new button needs its slot added to this list or the
        // glass will cover it.
        for(int x = 0; x < 36; x++) {
            if(x == 10 || x == 11 || x == 12 || x == 13 || x == 14 || x == 16 || x == 31 || x == 27)
                continue;
            ItemStack glass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
            ItemMeta glassMeta = glass.getItemMeta();
            // A single space as the name shows a blank tooltip instead of the pane's default item
            // name.
            glassMeta.setDisplayName(" ");
            glass.setItemMeta(glassMeta);
            inv.setItem(x, glass);
        }


        player.openInventory(inv);

    }

}
