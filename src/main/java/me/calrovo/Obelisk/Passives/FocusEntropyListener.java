/*
 * Runs the Passive Statistics window, where a player spends entropy on one passive and switches it
 * on or off. Each click is read in three steps: the window title picks out the window, the icon in
 * slot 31 names the passive, and the clicked item's material picks the action. Actions read and
 * write player data through new PlayerFileMethods instances. Most actions then close the window
 * and reopen it through FocusEntropyGUI with a freshly built icon from getItem, so the lore shows
 * the new level, entropy and status. getEntropyNeeded supplies the remaining-entropy figure that
 * getItem prints.
 */
package me.calrovo.Obelisk.Passives;

import java.util.ArrayList;

import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.PyroFishing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles clicks in the Passive Statistics window that FocusEntropyGUI opens, and builds the menu
 * icons for the focus-entropy passives. Every branch follows one lore layout: a
 * summary, a spacer, level, entropy needed, entropy focused, status, a spacer, the effects
 * heading, two flavour lines, the per-level effects line, a spacer and a click hint.
 */
@SuppressWarnings("deprecation")
public class FocusEntropyListener implements Listener {

	/**
	 * Plugin handle passed on to every PlayerFileMethods, PassivesGUI and FocusEntropyGUI created
	 * here, and used for configured messages and item creation.
	 */
	private PyroFishing plugin;
	
	public FocusEntropyListener(PyroFishing plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Called for every inventory click on the server, so the title test below is what limits the
	 * work to this one window.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Colour codes are stripped and case is ignored, so any window whose plain title reads
		// "Passive Statistics" is handled here, whatever its colours.
		if(ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Passive Statistics")) {
			
			Player player = (Player) e.getWhoClicked();
			
			// The cancel comes before any other check, so no click in this window can move an
			// item, including clicks on empty slots or unknown items.
			e.setCancelled(true);
			
            // The icon in slot 31 is the only place the listener learns which passive the buttons
            // act on; every button below uses the passive read here.
            ItemStack passive = e.getInventory().getItem(31);
            // Stripping turns the coloured display name into plain text; for example "&3&lCall of
            // the Storm" built by getItem becomes "Call of the Storm", which the first comparison
            // below matches.
            String itemName = ChatColor.stripColor(passive.getItemMeta().getDisplayName());
            // Stays empty when the plain name matches none of the eight comparisons below; getItem
            // then reaches its final return null.
            String passiveName = "";
            
            // Maps each displayed name to the key used in player data and in getItem. Most keys
            // are the name without spaces, but "Biome Disruption" maps to "Biome" and "One with
            // the Elements" maps to "Elements".
            if(itemName.equals("Call of the Storm"))
            	passiveName = "CallOfTheStorm";
            else if(itemName.equals("Fissure"))
            	passiveName = "Fissure";
            else if(itemName.equals("Intellect"))
            	passiveName = "Intellect";
            else if(itemName.equals("Biome Disruption"))
            	passiveName = "Biome";
            else if(itemName.equals("One with the Elements"))
            	passiveName = "Elements";
            else if(itemName.equals("Solar Rage"))
            	passiveName = "SolarRage";
            else if(itemName.equals("Fish Whisperer"))
            	passiveName = "FishWhisperer";
            else if(itemName.equals("Gravitas"))
            	passiveName = "Gravitas";
            
            
            
            // Clicks on empty slots, on items without meta or on the icon in slot 31 (Elements is an
            // EMERALD, like the 5000 button) do nothing beyond the cancel above.
            if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || e.getRawSlot() == 31) return;
		    // Buttons are recognised by material alone, not by name or slot, apart from the wool
		    // toggle, which also checks the label in slot 16.
		    switch(e.getCurrentItem().getType()) {
            
            case ARROW:
            	// Closing first and then opening PassivesGUI takes the player back to the list of
            	// passives without changing any data.
            	player.closeInventory();
            	new PassivesGUI(plugin).openPassivesGUI(player);
            	break;
            	
            // Each cost item spends a fixed amount: emerald 5000, emerald block 12500, experience
            // bottle 25000, slime ball 50000, slime block 100000. All five branches follow the same steps.
            case EMERALD:
            	// Level 7 is the cap. At the cap nothing is spent, but the window is still
            	// reopened so the icon is refreshed.
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            		break;
            	}
            	// The test uses greater-or-equal, so a player with exactly 5000 can spend it all
            	// and drop to 0.
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 5000) {
            		// Entropy is removed from the player's total before it is added to the
            		// passive. This method never changes the passive's level itself.
            		new PlayerFileMethods(plugin).removeEntropy(player, 5000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "5000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + itemName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName, 5000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	// Closing and reopening runs after both success and refusal, so the lore always
            	// reflects the stored values after the click.
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            	break;
            	
            case EMERALD_BLOCK:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            		break;
            	}
            	// Worked case: a total of 12000 fails this test and only the NotEnoughEntropy
            	// message is sent, while the same total passes the emerald test and spends 5000.
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 12500) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 12500);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "12500" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + itemName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName, 12500);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            	break;
            // The cap check below is the same level-7 test; only the amount (25000) differs from
            // the emerald case.
            case EXPERIENCE_BOTTLE:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            		break;
            	}if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 25000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 25000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "25000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + itemName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName, 25000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            	break;
            	
            case SLIME_BALL:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
                	player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
                	player.closeInventory();
                	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
                	break;
                }
            	// Worked case: a total of 60000 passes here, leaving 10000 in the player's total
            	// and adding 50000 to the passive.
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 50000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 50000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "50000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + itemName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName, 50000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            	break;
            	
            case SLIME_BLOCK:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            		break;
            	}
            	// The full 100000 is moved even when less is needed. At level 6 with 600000
            	// focused, getEntropyNeeded reports 40000, yet this click still spends 100000.
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 100000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 100000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "100000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + itemName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName, 100000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            	break;
            
            // Slot 16 shows a toggle whose label decides the action, not the wool type alone. A
            // red wool that is not labelled "Deactivate Passive" falls into the activate check
            // below.
            case RED_WOOL:
            	// The name is compared with its colour codes included, so the slot-16 label must
            	// carry exactly the dark red bold codes produced from "&4&lDeactivate Passive";
            	// otherwise the stripped text alone would not be enough to match.
            	if(e.getInventory().getItem(16).getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&4&lDeactivate Passive"))) {
            		player.sendMessage(plugin.getMessageConfig("DeactivePassive") + itemName);
            		// Deactivation has no limit check, so it is taken whenever the label matches.
            		new PlayerFileMethods(plugin).setPassiveActive(player, passiveName, false);
            		player.closeInventory();
        			new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
        			break;
            	}
            	// not labelled as deactivate: falls through to the activate check
            	
            case LIME_WOOL:
            	// Activation only happens when slot 16 is labelled "Activate Passive". A lime wool
            	// with any other label does nothing.
            	if(e.getInventory().getItem(16).getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&2&lActivate Passive"))) {
            		// Only an exact match between the active count and the maximum blocks
            		// activation. For example, with 2 active and a maximum of 3 the passive is
            		// switched on.
            		if(!(new PlayerFileMethods(plugin).getTotalPassivesActive(player) == new PlayerFileMethods(plugin).getMaxPassivesActive(player))) {
            			player.sendMessage(ChatColor.DARK_GREEN + "You have activated " + ChatColor.GREEN + itemName + "!");
            			new PlayerFileMethods(plugin).setPassiveActive(player, passiveName, true);
            			player.closeInventory();
            			new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName));
            		} else {
            			// On refusal the window is neither closed nor reopened, so the icon keeps
            			// its old status line.
            			player.sendMessage(plugin.getMessageConfig("MaxPassivesActive"));
            		}
            	}
            	// Ends both wool cases. A lime click with a non-matching label, or a red click
            	// that fell through and also failed this label test, does nothing.
            	break;
            // Any other material with item meta, such as a filler item, needs no action; the
            // cancel at the top already blocks it.
            default:
            	
                break;
            }
		    // Items named with a single space act as filler; this check reads the clicked item
		    // again after the switch has run.
		    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" "))
            	e.setCancelled(true);
            
		}
			}
	
	/**
	 * Returns how much more entropy the passive needs at its current level. Both values are read
	 * fresh from player data on each call.
	 */
	public int getEntropyNeeded(Player player,String passive) {
		int level = new PlayerFileMethods(plugin).getPassiveLevel(player, passive);
		int entropyhas = new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, passive);
		
		// Each level's threshold is double the one before: 20000 at level 1, then 40000, 80000,
		// 160000, 320000 and 640000 at level 6. Example: level 3 with 50000 focused gives 80000 -
		// 50000 = 30000.
		if(level == 1) {
			// Nothing clamps the subtraction, so focused entropy above the threshold gives a
			// negative result; for example, 25000 focused at level 1 returns -5000.
			return (20000 - (entropyhas));
		}else if(level == 2) {
			return (40000 - (entropyhas));
		}else if(level == 3) {
			return (80000 - (entropyhas));
		}else if(level == 4) {
			return (160000 - (entropyhas));
		}else if(level == 5) {
			return (320000 - (entropyhas));
		}else if(level == 6) {
			return (640000 - (entropyhas));
		}else if(level == 7) {
			// At the level-7 cap nothing more is needed, so the lore shows 0.
			return 0;
		}else {
			// Any level outside 1 to 7, such as 0, also returns 0.
			return 0;
		}
		
	}

	/**
	 * Builds the menu icon for one passive key, using the same keys the click handler derives from
	 * slot 31. Each call reads the level, focused entropy and active flag from player data, so an
	 * icon built after a change shows the new values. An unknown key returns null.
	 */
	public ItemStack getItem(Player player, String passiveName) {
		if(passiveName.equals("CallOfTheStorm")) {				
			// Create lore for the CallOfTheStorm item in menu
			ArrayList<String> CallOfTheStormLore = new ArrayList<String>();
			// The icon's display name, given at the end of this branch, strips to "Call of the
			// Storm", which the click handler maps back to this key; changing either side alone
			// breaks that link.
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you more fish while fishing."));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			// The level number is followed directly by whatever getPassiveEffectsLevelMessage
			// returns for that level, with no separator added here.
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "CallOfTheStorm")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("CallOfTheStorm", new PlayerFileMethods(plugin).getPassiveLevel(player, "CallOfTheStorm"))));
			// passiveName equals "CallOfTheStorm" inside this branch, so it reads the same player
			// data as the literal key used on the other lines.
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "CallOfTheStorm")));
			// Exactly one of the two status lines is added, so every icon keeps the same number of
			// lore lines whatever the state.
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "CallOfTheStorm"))) CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&',""));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&',"&7Summons a storm which causes"));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&',"&7a surge of fish to spawn."));
			// The per-level effect text is passed through the '&' translation as well, so colour
			// codes in the returned text are shown as colours.
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("CallOfTheStorm", new PlayerFileMethods(plugin).getPassiveLevel(player, "CallOfTheStorm"))));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
			
			// The material is given by name; GOLD_NUGGET is not one of the button materials in the
			// click handler, so this icon triggers no action when clicked.
			return plugin.createInventoryItem("GOLD_NUGGET", 1, "&3&lCall of the Storm", CallOfTheStormLore, false);
		} else if(passiveName.equals("Fissure")) {
			// Create lore for the Fissure item in menu
			ArrayList<String> FissureLore = new ArrayList<String>();
			// The display name "&6&lFissure" strips to "Fissure", and the key is the same word, so
			// this is the plainest mapping among the eight.
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you luck from catching fish."));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("Fissure", new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure"))));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Fissure")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure"))) FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&',""));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&',"&7Tears a whole in space time"));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&',"&7which disrupts all biomes."));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("Fissure", new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure"))));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
					
			// Create item for the Fissure item in menu	
			return plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false);
		} else if(passiveName.equals("Intellect")) {
			// Create lore for the Intellect item in menu
			ArrayList<String> IntellectLore = new ArrayList<String>();
			// The display name "&a&lIntellect" strips to "Intellect", matching both the click
			// handler's comparison and this key.
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you more xp while fishing."));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("Intellect", new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect"))));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Intellect")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect"))) IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&',""));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&',"&7Charms you with a holy spell that"));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&',"&7gives you more exp from catching fish."));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("Intellect", new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect"))));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
			
			
			
			// Create item for the Intellect item in menu	
			return plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false);
		} else if(passiveName.equals("Biome")) {
			// Create lore for the Biome item in menu
			ArrayList<String> BiomeLore = new ArrayList<String>();
			// Here the key "Biome" differs from the shown name; "&d&lBiome Disruption" strips to
			// "Biome Disruption", which the click handler maps to "Biome".
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Catch fish from any biomes."));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("Biome", new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome"))));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Biome")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome"))) BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&',""));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&',"&7Tears a whole in space time"));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&',"&7which disrupts all biomes."));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("Biome", new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome"))));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
					
			// Create item for the Biome item in menu	
			return plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, false);
		} else if(passiveName.equals("Elements")) {
			// Create lore for the Elements item in menu
			ArrayList<String> ElementLore = new ArrayList<String>();
			// The key "Elements" is shorter than the shown name "One with the Elements", which the
			// click handler maps back to this key.
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you a chance to catch 2x fish."));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("Elements", new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements"))));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Elements")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "Elements"))) ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&',""));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&',"&7Matches the elements which"));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&',"&7allows you to catch more fish."));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("Elements", new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements"))));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
			
			
			
			// Create item for the Elements item in menu	
			return plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, false);
		} else if(passiveName.equals("SolarRage")) {
			// Create lore for the SolarRage item in menu
			ArrayList<String> SolarLore = new ArrayList<String>();
			// The display name "&e&lSolar Rage" strips to "Solar Rage", which the click handler
			// maps to the key "SolarRage".
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you more money from selling fish."));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("SolarRage", new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage"))));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "SolarRage")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "SolarRage"))) SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&',""));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&',"&7Enchants the fish in your inventory"));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&',"&7and gives them extra value when selling."));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("SolarRage", new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage"))));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
			
			
			
			// Create item for the SolarRage item in menu	
			return plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, false);
		} else if(passiveName.equals("FishWhisperer")) {
			// Create lore for the FishWhisperer item in menu
			ArrayList<String> FishWhispererLore = new ArrayList<String>();
			// The display name "&f&lFish Whisperer" strips to "Fish Whisperer", which the click
			// handler maps to the key "FishWhisperer".
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Increased chance to catch Platinum fish."));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("FishWhisperer", new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer"))));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "FishWhisperer")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "FishWhisperer"))) FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&',""));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&',"&7Mystical energy flows through this passive"));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&',"&7giving you the power to catch rarer fish."));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("FishWhisperer", new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer"))));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
			
			
			
			// Create item for the fish whisperer item in menu	
			return plugin.createInventoryItem("STRING", 1, "&f&lFish Whisperer", FishWhispererLore, false);
		} else if(passiveName.equals("Gravitas")) {
			// Create lore for the Gravitas item in menu
			ArrayList<String> GravitasLore = new ArrayList<String>();
			// The display name "&5&lGravitas" strips to "Gravitas", the same text as the key.
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Increased chance to weight fish for more."));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + (new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas")) + new PassivesGUI(plugin).getPassiveEffectsLevelMessage("Gravitas", new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas"))));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + this.getEntropyNeeded(player, passiveName)));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Gravitas")));
			if(!(new PlayerFileMethods(plugin).getPassiveActive(player, "Gravitas"))) GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			else GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&',""));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&',"&fPassive Effects:"));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&',"&7Counter balances the gravity"));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&',"&7increasing the chance for higher weights."));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', new PassivesGUI(plugin).getPassiveEffectsMessages("Gravitas", new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas"))));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
			
			
			
			// Create item for the Gravitas item in menu	
			return plugin.createInventoryItem("ENDER_PEARL", 1, "&5&lGravitas", GravitasLore, false);
		}
		// Reached for any key outside the eight branches, including the empty name the click
		// handler keeps when slot 31 holds an unrecognised icon.
		return null;
	}

}
