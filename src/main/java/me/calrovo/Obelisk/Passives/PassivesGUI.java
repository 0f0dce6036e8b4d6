/*
 * Builds and opens the chest menu in which a player sees the fishing passives, their levels and
 * their unlock state. Every value is read from the player's stored data through PlayerFileMethods
 * and FocusEntropyListener each time the menu is built. openPassivesGUI walks a fixed unlock chain
 * of seven passives with nested checks on each passive's level. The first one still at level 0
 * gets a clickable unlock item, those after it get locked placeholders, and those before it get
 * full lore cards. Call of the Storm, the back arrow and the stats item sit outside that chain,
 * and black glass fills what is left. The two string helpers supply each card's per-level effect
 * line and level bar, and the entropy helper supplies the unlock item's status line.
 */
package me.calrovo.Obelisk.Passives;

import java.util.ArrayList;

import me.calrovo.Extra.MainGUI;
import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.PyroFishing;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps only the plugin handle and no per-player state, so one instance can serve any player.
 * Every call to openPassivesGUI builds a new inventory from scratch and shares nothing with
 * earlier calls.
 */
public class PassivesGUI {
	
	/**
	 * Plugin handle, used for the feature switch in the config, the title colour prefix and the
	 * item factory. It is also the argument each PlayerFileMethods, FocusEntropyListener and
	 * MainGUI helper is built with.
	 */
	private PyroFishing plugin;
	
	public PassivesGUI(PyroFishing plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Chooses the coloured last line of the unlock item's lore. The test is a strict less-than, so
	 * an exact match counts as enough: against a need of 100000, a total of 99999 gives the red
	 * line and a total of 100000 gives the green one. It only compares the two numbers and deducts
	 * nothing.
	 */
	public String getUnlockedPassiveEnoughEntropy(int playerEntropy, int entropyNeeded) {
		if(playerEntropy < entropyNeeded) {
			return ChatColor.RED + "*Not enough Entropy*";
		}else {
			return ChatColor.GREEN + "*Click to Upgrade*";
		}
	}
	/**
	 * Builds the six-row menu for one player from stored data and opens it. Slots count from 0 in
	 * rows of nine, so slot 19 is the third row, second column, and slot 49 is the middle of the
	 * bottom row. Items are placed first and the glass last, so any slot given an item here must
	 * also be listed in the glass loop's test, or a pane would overwrite it.
	 */
	public void openPassivesGUI(Player player) {
		//If passives are disabled in the config, open the fishing gui instead.
		if(!plugin.getConfig().getBoolean("Settings.Features.Passives")) {
			new MainGUI(plugin).openGUIFishing(player);
			// Returning here means none of the passives menu is built or opened, and the player
			// sees only the fishing menu in its place.
			return;
		}
		// A null holder gives an inventory with no owning block or entity. The size of 54 is six
		// full rows and matches the range the glass loop walks, so changing one means changing the
		// other. The title is the configured colour prefix followed by the word, with & codes
		// translated.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.GUITitleColours() + "Passives"));

		
		//Back Button
		ArrayList<String> Backlore = new ArrayList<String>();
		Backlore.add(ChatColor.GRAY + "Click to go back!");
		// The back arrow takes slot 45, the first cell of the bottom row, which the glass loop
		// leaves alone. Its last argument is false; only passive cards ever pass true there.
		inv.setItem(45, plugin.createInventoryItem("ARROW", 1, "&c&lBack", Backlore, false));
		
		// Lore shared by the seven barrier items in slots 14, 16, 23, 25, 32, 33 and 34. Every
		// branch below fills those same seven slots with this list.
		ArrayList<String> ComingSoon = new ArrayList<String>();
		ComingSoon.add(ChatColor.GRAY + "This passive will come in a future update.");
		
		// Lore for the coal placeholders. These mark chain passives that come after the next one
		// to unlock and so cannot be unlocked yet.
		ArrayList<String> Lockedlore = new ArrayList<String>();
		Lockedlore.add(ChatColor.GRAY + "This passive is " + ChatColor.RED + "locked.");
		Lockedlore.add(ChatColor.GRAY + "Unlock previous passives to unlock this one.");

		// Lore for the one redstone item each incomplete branch places on the next passive to
		// unlock, whichever slot that turns out to be. It is built before any branch is chosen, so
		// the player's total entropy is read on every open.
		ArrayList<String> Unlocklore = new ArrayList<String>();
		Unlocklore.add(ChatColor.GRAY + "Click to unlock this passive ability.");
		Unlocklore.add(ChatColor.GRAY + "Costs:" + ChatColor.GREEN + " 100,000 " + ChatColor.GRAY + "Entropy.");
		// The unlock status line compares the player's total entropy against the literal 100000
		// passed here, the cost that ObeliskGUIListeners takes. The cost text on the line above is
		// a separate string, so editing one leaves the other unchanged.
		Unlocklore.add(getUnlockedPassiveEnoughEntropy(new PlayerFileMethods(plugin).getTotalEntropy(player), 100000));
		
		// Each nested test asks whether the next passive in the chain is still at level 0. The
		// chain runs Fissure, Intellect, Biome, Elements, SolarRage, FishWhisperer, Gravitas, in
		// slots 19, 28, 29, 30, 21, 12 and 13. A passive's level is only read once all earlier
		// ones are above 0. So a player file with Intellect at 0 and Biome at 2 still shows Biome
		// as a coal placeholder.
		if(new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 0) {
			/*Handles the locked or unlock UI for Fisherman / Fissure*/
			inv.setItem(19, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));

		// With Fissure, the first link, locked, the six later chain slots 28, 29, 21, 12, 30 and
		// 13 all get coal, and no card is built for any chain passive.
		inv.setItem(28, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
		inv.setItem(29, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
		inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
		inv.setItem(12, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
		inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
		inv.setItem(30, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
		inv.setItem(13, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));

		
		/*Coming Soon Slots*/
		inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		// The seven barriers are placed the same way in all eight branches of this method. Moving
		// or replacing one means editing every copy as well as the glass loop's slot list.
		inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
		
	}else {
		/*Handles the lore for Fisher / Fissure*/
		ArrayList<String> FissureLore = new ArrayList<String>();
		// Fissure is at level 1 or more from here on, so its card is built once and reused by
		// every deeper branch that fills slot 19. Each card follows one layout: description,
		// blank, level with bar, entropy needed, entropy focused, status, blank, effects heading,
		// two flavour lines, the per-level effect line, blank, click hint.
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives special effects while fishing."));
		// Translating an empty string gives an empty lore line, which shows as a spacer row in the
		// tooltip.
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		// Fissure is at least level 1 in this branch, so the bar helper has a value for levels 1
		// to 7. At any higher level it returns an empty bar, and the line shows the level alone.
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") + "" + getPassiveEffectsLevelMessage("Fissure", new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure"))));
		// The needed figure comes from FocusEntropyListener and the focused figure from the player
		// file. Each is concatenated exactly as returned, with no subtraction or number formatting
		// done here.
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "Fissure")));
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Fissure")));
		// The status text and the glow on the slot item come from separate reads of the same
		// active flag. Both reflect the stored value at the moment the menu is built.
		if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == false) {
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
		}else {
			FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
		}
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you buffs randomly"));
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7while you fish..."));
		// For a level the effect table does not list, the empty string still adds a blank row at
		// this position, so the card keeps its line count.
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("Fissure", new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure"))));
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		// Every card ends with this hint. Nothing in this class reacts to the click.
		FissureLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
		
		// Intellect at level 0 makes slot 28 the unlock item. Only the five later chain slots get
		// coal, and Fissure's card goes to slot 19 at the end of the block.
		if(new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 0) {
			
			/*Handles the locked or unlock UI for Fisherman / Intellect*/
			inv.setItem(28, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));
			// Slots 29, 21, 12, 30 and 13 are the passives after Intellect, so they show the
			// locked lore rather than the unlock cost.
			inv.setItem(29, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
			inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
			inv.setItem(12, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
			inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
			inv.setItem(30, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));

			inv.setItem(13, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
			
			
			/*Coming Soon Slots*/
			inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
			
		
			/*Handles the enchanted glow for the passive if on*/
			if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
				inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
			}else {
				inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
			}
		}else {
			/*Handles the lore for Fisher / Intellect*/
			ArrayList<String> IntellectLore = new ArrayList<String>();
			// Built only once Intellect is at level 1 or more, and reused by every deeper branch
			// that puts the book in slot 28.
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you more xp while fishing."));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			// The level is fetched twice, once to print and once for the bar. With Intellect at 4,
			// the line reads Lvl. 4 followed by a bar holding four of the first symbol and three
			// of the second.
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") + "" + getPassiveEffectsLevelMessage("Intellect", new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect"))));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "Intellect")));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Intellect")));
			if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == false) {
				IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
			}else {
				IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
			}
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Charms you with a holy spell that"));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7gives you more exp from catching fish."));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("Intellect", new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect"))));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', ""));
			IntellectLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));

			// Biome at level 0 puts the unlock item at slot 29 and coal on 21, 30, 12 and 13, the
			// four passives after it in the chain.
			if(new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome") == 0) {

				/*Handles the locked or unlock UI for Fisherman / Biome*/
				inv.setItem(29, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));
				inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
				inv.setItem(30, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
				inv.setItem(12, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
				inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
				inv.setItem(13, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
				
				
				/*Coming Soon Slots*/
				inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
				
			
				/*Handles the enchanted glow for the passive if on*/
				if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
					inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
				}else {
					inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
				}
				
				// The Intellect card always uses a book in slot 28. The glow argument follows
				// Intellect's own flag, not Fissure's.
				if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == true) {//Is active?
					inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, true));
				}else {
					inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false));
				}
			}else {
				
				//*Biome Rotation ability*//
				/*Handles the lore for Fisher / Biome Rotation*/
				ArrayList<String> BiomeLore = new ArrayList<String>();
				// Biome's card exists only once Biome is at level 1 or more. It is shown as a lily
				// pad named Biome Disruption in slot 29 in every deeper branch.
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Catch fish from any biomes."));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', ""));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome") + "" + getPassiveEffectsLevelMessage("Biome", new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome"))));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "Biome")));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Biome")));
				if(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome") == false) {
					BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
				}else {
					BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
				}
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', ""));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Tears a whole in space time"));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7which disrupts all biomes."));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("Biome", new PlayerFileMethods(plugin).getPassiveLevel(player, "Biome"))));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', ""));
				BiomeLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
				
				// Elements at level 0 puts the unlock item at slot 30, coal on 21, 12 and 13, and
				// the cards for the three earlier passives.
				if(new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements") == 0) {
					/*Locked Layout (Bottom Half)*/
					inv.setItem(30, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));
					inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
					inv.setItem(12, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
					inv.setItem(21, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
					inv.setItem(13, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));

					/*Coming Soon Slots*/
					inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
					
					
					/*If passives are enchanted or not*/
					if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
						inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
					}else {
						inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
					}
					
					if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == true) {//Is active?
						inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, true));
					}else {
						inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false));
					}
					
					// The Biome card's glow follows Biome's own active flag. The same pair of
					// calls is repeated in each deeper branch.
					if(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome") == true) {//Is active?
						inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, true));
					}else {
						inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, false));
					}
				}else {
					
					//*Element RNG Abiility*//
					/*Handles the lore for Fisher / Element RNG*/
					ArrayList<String> ElementLore = new ArrayList<String>();
					// Elements' card is built once Elements reaches level 1. It is shown as an
					// emerald in slot 30 from here on.
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you a chance to catch 2x fish."));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', ""));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements") + "" + getPassiveEffectsLevelMessage("Elements", new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements"))));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "Elements")));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Elements")));
					if(new PlayerFileMethods(plugin).getPassiveActive(player, "Elements") == false) {
						ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
					}else {
						ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
					}
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', ""));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Matches the elements which"));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7allows you to catch more fish."));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("Elements", new PlayerFileMethods(plugin).getPassiveLevel(player, "Elements"))));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', ""));
					ElementLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
					
					
					// SolarRage at level 0 puts the unlock item at slot 21, coal on 12 and 13, and
					// the cards for the four earlier passives.
					if(new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage") == 0) {
						/*Locked Layout (Bottom Half)*/
						inv.setItem(21, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));

						inv.setItem(12, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
						inv.setItem(13, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
						/*Coming Soon Slots*/
						inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
						
						
						
						/*If passives are enchanted or not*/
						if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
							inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
						}else {
							inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
						}
						
						if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == true) {//Is active?
							inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, true));
						}else {
							inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false));
						}
						
						if(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome") == true) {//Is active?
							inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, true));
						}else {
							inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, false));
						}
						
						if(new PlayerFileMethods(plugin).getPassiveActive(player, "Elements") == true) {//Is active?
							// Slot 30 holds the Elements card whenever SolarRage or any later
							// passive decides the layout, so this pair of calls appears in four
							// branches.
							inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, true));
						}else {
							inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, false));
						}
					}else {
						/*Solar Rage*/
						ArrayList<String> SolarLore = new ArrayList<String>();
						// SolarRage's card is built once it reaches level 1. It is shown as a gold
						// ingot in slot 21, a slot earlier passives' branches filled with coal or
						// the unlock item.
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you more money from selling fish."));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "" ));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage") + "" + getPassiveEffectsLevelMessage("SolarRage", new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage"))));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "SolarRage")));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "SolarRage")));
						if(new PlayerFileMethods(plugin).getPassiveActive(player, "SolarRage") == false) {
							SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
						}else {
							SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
						}
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', ""));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Enchants the fish in your inventory"));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7and gives them extra value when selling."));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("SolarRage", new PlayerFileMethods(plugin).getPassiveLevel(player, "SolarRage"))));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', ""));
						SolarLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
						
						// FishWhisperer at level 0 puts the unlock item at slot 12, coal only on
						// 13, and the cards for the five earlier passives.
						if(new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 0) {
							/*Locked layout (Forth Level)*/
							inv.setItem(12, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));
							inv.setItem(13, plugin.createInventoryItem("COAL_BLOCK", 1, "&c&lLocked", Lockedlore, false));
							
							/*Coming Soon Slots*/
							inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
							inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
							inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
							inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
							inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
							inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
							inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));

							
							/*If passives are enchanted or not*/
							if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
								inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
							}else {
								inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
							}
							
							if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == true) {//Is active?
								inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, true));
							}else {
								inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false));
							}
							
							if(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome") == true) {//Is active?
								inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, true));
							}else {
								inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, false));
							}
							
							if(new PlayerFileMethods(plugin).getPassiveActive(player, "Elements") == true) {//Is active?
								inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, true));
							}else {
								inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, false));
							}
							
							if(new PlayerFileMethods(plugin).getPassiveActive(player, "SolarRage") == true) {//Is active?
								// Slot 21 switches here from a placeholder to the SolarRage card.
								// Its glow follows SolarRage's own flag.
								inv.setItem(21, plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, true));
							}else {
								inv.setItem(21, plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, false));
							}
						}else {
							
							//*Fish whisperer upgrades*//
							ArrayList<String> FishWhispererLore = new ArrayList<String>();
							// FishWhisperer's card is built once it reaches level 1. It is shown
							// as string in slot 12 in the two remaining branches.
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Increased chance to catch Platinum fish."));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "" ));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") + "" + getPassiveEffectsLevelMessage("FishWhisperer", new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer"))));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "FishWhisperer")));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "FishWhisperer")));
							if(new PlayerFileMethods(plugin).getPassiveActive(player, "FishWhisperer") == false) {
								FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
							}else {
								FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
							}
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', ""));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Mystical energy flows through this passive"));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7giving you the power to catch rarer fish."));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("FishWhisperer", new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer"))));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', ""));
							FishWhispererLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
							
							// Gravitas, the last link, at level 0 puts the unlock item at slot 13.
							// No coal is needed because no chain passive follows it, and the six
							// earlier cards fill the remaining chain slots.
							if(new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas") == 0) {
								/*Locked layout (Fifth Level)*/
								inv.setItem(13, plugin.createInventoryItem("REDSTONE_BLOCK", 1, "&c&lLocked", Unlocklore, false));
								
								/*Coming Soon Slots*/
								inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								
								/*If passives are enchanted or not*/
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
									inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
								}else {
									inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == true) {//Is active?
									inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, true));
								}else {
									inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome") == true) {//Is active?
									inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, true));
								}else {
									inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Elements") == true) {//Is active?
									inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, true));
								}else {
									inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "SolarRage") == true) {//Is active?
									inv.setItem(21, plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, true));
								}else {
									inv.setItem(21, plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "FishWhisperer") == true) {//Is active?
									// With FishWhisperer unlocked, slot 12 carries its card,
									// leaving slot 13 as the only chain slot not yet a card.
									inv.setItem(12, plugin.createInventoryItem("STRING", 1, "&f&lFish Whisperer", FishWhispererLore, true));
								}else {
									inv.setItem(12, plugin.createInventoryItem("STRING", 1, "&f&lFish Whisperer", FishWhispererLore, false));
								}
							}else {
								
								//*Gravitas (Gravity) Upgrades*//
								ArrayList<String> GravitasLore = new ArrayList<String>();
								// This innermost branch is reached only when all seven chain
								// passives are at level 1 or more. No unlock or coal item is
								// placed, and all seven chain slots hold cards.
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Increased chance to weight fish for more."));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "" ));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas") + "" + getPassiveEffectsLevelMessage("Gravitas", new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas"))));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "Gravitas")));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "Gravitas")));
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Gravitas") == false) {
									GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
								}else {
									GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
								}
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', ""));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Counter balances the gravity"));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7increasing the chance for higher weights."));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("Gravitas", new PlayerFileMethods(plugin).getPassiveLevel(player, "Gravitas"))));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', ""));
								GravitasLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
								
								
								/*Coming Soon Slots*/
								inv.setItem(14, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								// Even with the whole chain unlocked, the same seven barriers fill
								// their slots. This keeps every slot the glass loop skips filled
								// in this branch too.
								inv.setItem(23, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(32, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(33, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(34, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(16, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								inv.setItem(25, plugin.createInventoryItem("BARRIER", 1, "&c&lLocked", ComingSoon, false));
								
								
								/*If passives are enchanted or not*/
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure") == true) {
									inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, true));
								}else {
									inv.setItem(19, plugin.createInventoryItem("RABBIT_FOOT", 1, "&6&lFissure", FissureLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect") == true) {//Is active?
									inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, true));
								}else {
									inv.setItem(28, plugin.createInventoryItem("BOOK", 1, "&a&lIntellect", IntellectLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Biome") == true) {//Is active?
									inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, true));
								}else {
									inv.setItem(29, plugin.createInventoryItem("LILY_PAD", 1, "&d&lBiome Disruption", BiomeLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Elements") == true) {//Is active?
									inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, true));
								}else {
									inv.setItem(30, plugin.createInventoryItem("EMERALD", 1, "&a&lOne with the Elements", ElementLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "SolarRage") == true) {//Is active?
									inv.setItem(21, plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, true));
								}else {
									inv.setItem(21, plugin.createInventoryItem("GOLD_INGOT", 1, "&e&lSolar Rage", SolarLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "FishWhisperer") == true) {//Is active?
									inv.setItem(12, plugin.createInventoryItem("STRING", 1, "&f&lFish Whisperer", FishWhispererLore, true));
								}else {
									inv.setItem(12, plugin.createInventoryItem("STRING", 1, "&f&lFish Whisperer", FishWhispererLore, false));
								}
								
								if(new PlayerFileMethods(plugin).getPassiveActive(player, "Gravitas") == true) {//Is active?
									// Gravitas shows as an ender pearl in slot 13, completing the
									// seven chain slots.
									inv.setItem(13, plugin.createInventoryItem("ENDER_PEARL", 1, "&5&lGravitas", GravitasLore, true));
								}else {
									inv.setItem(13, plugin.createInventoryItem("ENDER_PEARL", 1, "&5&lGravitas", GravitasLore, false));
								}
							}
						}
					}
				}
			}
		}
	}
		/*Handles the lore for Fisher / Call of the Storm*/
		ArrayList<String> CallOfTheStormLore = new ArrayList<String>();
		// Call of the Storm sits outside the unlock chain. Its card is built and placed at slot 10
		// after whichever branch ran, including while Fissure is still locked, and it never
		// becomes a coal or unlock item.
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Gives you more fish while raining."));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		// This lore is built whatever the CallOfTheStorm level is, including 0. At 0 or above 7
		// the bar helper returns an empty bar, so the line shows the level alone.
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Lvl. &a" + new PlayerFileMethods(plugin).getPassiveLevel(player, "CallOfTheStorm") + "" + getPassiveEffectsLevelMessage("CallOfTheStorm", new PlayerFileMethods(plugin).getPassiveLevel(player, "CallOfTheStorm"))));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Needed: &a" + new FocusEntropyListener(plugin).getEntropyNeeded(player, "CallOfTheStorm")));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy Focused: &a" + new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, "CallOfTheStorm")));
		if(new PlayerFileMethods(plugin).getPassiveActive(player, "CallOfTheStorm") == false) {
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &4Not Activated"));
		}else {
			CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Passive Status: &2Currently Active"));			
		}
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&fPassive Effects:"));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Uses the storm which causes"));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7a surge of fish to spawn."));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', getPassiveEffectsMessages("CallOfTheStorm", new PlayerFileMethods(plugin).getPassiveLevel(player, "CallOfTheStorm"))));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		CallOfTheStormLore.add(ChatColor.translateAlternateColorCodes('&', "&7Click to manage focus / activity."));
		
		// Slot 10 takes the same glow rule as the chain cards: the last argument is true only when
		// this passive's active flag is true.
		if(new PlayerFileMethods(plugin).getPassiveActive(player, "CallOfTheStorm") == true) {
			inv.setItem(10, plugin.createInventoryItem("GOLD_NUGGET", 1, "&3&lCall of the Storm", CallOfTheStormLore, true));
		}else {
			inv.setItem(10, plugin.createInventoryItem("GOLD_NUGGET", 1, "&3&lCall of the Storm", CallOfTheStormLore, false));	
		}
		
		/*Handles the information stand*/
		ArrayList<String> Informationlore = new ArrayList<String>();
		// The stats item repeats the total entropy read earlier for the unlock line and adds the
		// count of active passives and the cap. Each value is concatenated as returned.
		Informationlore.add(ChatColor.translateAlternateColorCodes('&', "&7These are your current stats:"));
		Informationlore.add(ChatColor.translateAlternateColorCodes('&', ""));
		Informationlore.add(ChatColor.translateAlternateColorCodes('&', "&7Entropy: &a" + new PlayerFileMethods(plugin).getTotalEntropy(player)));
		Informationlore.add(ChatColor.translateAlternateColorCodes('&', "&7Active Passives: &a" + new PlayerFileMethods(plugin).getTotalPassivesActive(player)));
		Informationlore.add(ChatColor.translateAlternateColorCodes('&', "&7Max Active Passives: &a " + new PlayerFileMethods(plugin).getMaxPassivesActive(player)));
		// The stats item sits in slot 49, the middle of the bottom row, four cells right of the
		// back arrow.
		inv.setItem(49, plugin.createInventoryItem("NETHER_STAR", 1, "&2&lInformation", Informationlore, false));
		
		
		
		
			/*Fills every unused slot with black glass*/
			for(int x = 0; x < 54; x++) {
				// The two tests together list the 17 slots that every branch fills: 45 and 49 on
				// the bottom row, 10 for Call of the Storm, the seven chain slots and the seven
				// barrier slots. Every other index from 0 to 53 gets glass, 37 panes in all. A
				// slot is skipped if it appears in either list, since glass needs both tests to
				// pass.
				if(x != 45 && x != 49 && x != 10 && x != 12 && x != 13 && x != 14 && x != 16 && x != 19 && x != 21 && x != 23 && x != 25 && x != 28 && x != 29) {
					if(x != 30 && x != 32 && x != 33 && x != 34) {
						// Each slot gets its own new pane. Its display name is set to a single
						// space, so hovering it shows an almost empty name instead of the item's
						// default one.
						final ItemStack glass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
						final ItemMeta glassMeta = glass.getItemMeta();

						glassMeta.setDisplayName(" ");

						glass.setItemMeta(glassMeta);
						inv.setItem(x, glass);
					}
				}
			}
		
		// The inventory is opened only after every slot is set, so the player never sees a partly
		// filled layout. Opening it replaces whatever inventory view the player had open.
		player.openInventory(inv);

	}

	
	
	//Returns the effect line for the passive's lore at the given level, or an empty line if unknown.
	public String getPassiveEffectsMessages(String passiveName, int level) {
		// Each passive has exactly one effect line per level from 1 to 7. Level 0, a higher level
		// or an unrecognised name falls through to the empty line at the end. The returned text still
		// holds & codes, which every caller translates.
		if(passiveName.equals("CallOfTheStorm")) {
			// Within a passive, the checks are separate ifs on exact values, so their order does
			// not matter and a level matches at most one of them.
			if(level == 1) {
				return "&7- &a3% chance to 2x catch while raining.";
			}
			if(level == 2) {
				return "&7- &a6% chance to 2x catch while raining.";
			}
			if(level == 3) {
				return "&7- &a10% chance to 2x catch while raining.";
			}
			if(level == 4) {
				return "&7- &a15% chance to 2x catch while raining.";
			}
			if(level == 5) {
				return "&7- &a20% chance to 2x catch while raining.";
			}
			if(level == 6) {
				return "&7- &a25% chance to 2x catch while raining.";
			}
			if(level == 7) {
				return "&7- &a30% chance to 2x catch while raining.";
			}
		}
		// Fissure's chance rises by 3 points per level, from 5% at level 1 to 20% at level 6, then
		// by 5 points to 25% at level 7.
		if(passiveName.equals("Fissure")){
			if(level == 1) {
				return "&7- &a5% chance from catching to get 30s of Luck I";
			}
			if(level == 2) {
				return "&7- &a8% chance from catching to get 30s of Luck I";
			}
			if(level == 3) {
				return "&7- &a11% chance from catching to get 30s of Luck I";
			}
			if(level == 4) {
				return "&7- &a14% chance from catching to get 30s of Luck I";
			}
			if(level == 5) {
				return "&7- &a17% chance from catching to get 30s of Luck I";
			}
			if(level == 6) {
				return "&7- &a20% chance from catching to get 30s of Luck I";
			}
			if(level == 7) {
				return "&7- &a25% chance from catching to get 30s of Luck I";
			}
		}
		
		if(passiveName.equals("Intellect")) {
			// Each Intellect line pairs a chance with an XP multiplier, and both rise with the
			// level. For example, level 4 reads 20% with 1.75x and level 7 reads 40% with 2.75x.
			if(level == 1) {
				return "&7- &a5% chance for 1.10x XP from catching fish.&a";
			}
			if(level == 2) {
				return "&7- &a10% chance for 1.25x XP from catching fish.&a";
			}
			if(level == 3) {
				return "&7- &a15% chance for 1.50x XP from catching fish.&a";
			}
			if(level == 4) {
				return "&7- &a20% chance for 1.75x XP from catching fish.&a";
			}
			if(level == 5) {
				return "&7- &a25% chance for 2.0x XP from catching fish.&a";
			}
			if(level == 6) {
				return "&7- &a30% chance for 2.25x XP from catching fish.&a";
			}
			if(level == 7) {
				return "&7- &a40% chance for 2.75x XP from catching fish.&a";
			}
		}
		if(passiveName.equals("Biome")) {
			// Biome rises by 10 points up to level 3 and by 15 points up to level 6, then by 25
			// points to 100% at level 7.
			if(level == 1) {
				return "&7- &a10% chance to catch from another biome.";
			}
			if(level == 2) {
				return "&7- &a20% chance to catch from another biome.";
			}
			if(level == 3) {
				return "&7- &a30% chance to catch from another biome.";
			}
			if(level == 4) {
				return "&7- &a45% chance to catch from another biome.";
			}
			if(level == 5) {
				return "&7- &a60% chance to catch from another biome.";
			}
			if(level == 6) {
				return "&7- &a75% chance to catch from another biome.";
			}
			if(level == 7) {
				return "&7- &a100% chance to catch from another biome.";
			}
		}
		if(passiveName.equals("Elements")) {
			// Elements lists the same seven percentages as CallOfTheStorm, without the rain
			// condition. The two tables are separate strings, so editing one leaves the other as
			// it is.
			if(level == 1) {
				return "&7- &a3% chance to 2x catch fish.";
			}
			if(level == 2) {
				return "&7- &a6% chance to 2x catch fish.";
			}
			if(level == 3) {
				return "&7- &a10% chance to 2x catch fish.";
			}
			if(level == 4) {
				return "&7- &a15% chance to 2x catch fish.";
			}
			if(level == 5) {
				return "&7- &a20% chance to 2x catch fish.";
			}
			if(level == 6) {
				return "&7- &a25% chance to 2x catch fish.";
			}
			if(level == 7) {
				return "&7- &a30% chance to 2x catch fish.";
			}
		}
		if(passiveName.equals("SolarRage")) {
			// SolarRage rises by 2 points per level to 10% at level 5, then to 13% at level 6 and
			// 20% at level 7.
			if(level == 1) {
				return "&7- &aSell fish for 2% more.";
			}
			if(level == 2) {
				return "&7- &aSell fish for 4% more.";
			}
			if(level == 3) {
				return "&7- &aSell fish for 6% more.";
			}
			if(level == 4) {
				return "&7- &aSell fish for 8% more.";
			}
			if(level == 5) {
				return "&7- &aSell fish for 10% more.";
			}
			if(level == 6) {
				return "&7- &aSell fish for 13% more.";
			}
			if(level == 7) {
				return "&7- &aSell fish for 20% more.";
			}
		}
		
		/*FISHWHISPERER*/
		if(passiveName.equals("FishWhisperer")) {
			// These figures are increases to a chance rather than chances themselves. Level 3
			// reads 40%, twice level 2's 20%, and level 7 reads 135%.
			if(level == 1) {
				return "&7- &aIncrease chance to catch Platinum fish by 10%&a";
			}
			if(level == 2) {
				return "&7- &aIncrease chance to catch Platinum fish by 20%&a";
			}
			if(level == 3) {
				return "&7- &aIncrease chance to catch Platinum fish by 40%&a";
			}
			if(level == 4) {
				return "&7- &aIncrease chance to catch Platinum fish by 60%&a";
			}
			if(level == 5) {
				return "&7- &aIncrease chance to catch Platinum fish by 80%&a";
			}
			if(level == 6) {
				return "&7- &aIncrease chance to catch Platinum fish by 100%&a";
			}
			if(level == 7) {
				return "&7- &aIncrease chance to catch Platinum fish by 135%&a";
			}
		}
		if(passiveName.equals("Gravitas")) {
			// Gravitas rises by 5 points per level to 20% at level 4, then by 10 points per level
			// to 50% at level 7.
			if(level == 1) {
				return "&7- &a5% chance for a higher weight.";
			}
			if(level == 2) {
				return "&7- &a10% chance for a higher weight.";
			}
			if(level == 3) {
				return "&7- &a15% chance for a higher weight.";
			}
			if(level == 4) {
				return "&7- &a20% chance for a higher weight.";
			}
			if(level == 5) {
				return "&7- &a30% chance for a higher weight.";
			}
			if(level == 6) {
				return "&7- &a40% chance for a higher weight.";
			}
			if(level == 7) {
				return "&7- &a50% chance for a higher weight.";
			}
		}
		// Callers pass this result straight to translateAlternateColorCodes, which takes no null,
		// so a level outside 1 to 7 (CallOfTheStorm at 0 in a file without it) gets an empty line.
		return "";
	}
	
	
	
	/**
	 * Builds the seven-cell level bar shown after "Lvl. n". The first symbol is repeated level
	 * times and the second fills the remaining cells; level 3 gives three of the first and four of
	 * the second. Levels outside 1 to 7 return an empty bar.
	 */
	public String getPassiveEffectsLevelMessage(String passiveName, int level) {
		// The bar depends on the level alone, so every passive at level 5 shows the same text.
		// Each bar starts with a space, a grey dash and an opening bracket, which separate it from
		// the number printed before it.
		if(level == 1) {
			return " &7- [&a\u2B1B\u2B1C\u2B1C\u2B1C\u2B1C\u2B1C\u2B1C&7]";
		}
		if(level == 2) {
			return " &7- [&a\u2B1B\u2B1B\u2B1C\u2B1C\u2B1C\u2B1C\u2B1C&7]";
		}
		if(level == 3) {
			return " &7- [&a\u2B1B\u2B1B\u2B1B\u2B1C\u2B1C\u2B1C\u2B1C&7]";
		}
		if(level == 4) {
			return " &7- [&a\u2B1B\u2B1B\u2B1B\u2B1B\u2B1C\u2B1C\u2B1C&7]";
		}
		if(level == 5) {
			return " &7- [&a\u2B1B\u2B1B\u2B1B\u2B1B\u2B1B\u2B1C\u2B1C&7]";
		}
		if(level == 6) {
			return " &7- [&a\u2B1B\u2B1B\u2B1B\u2B1B\u2B1B\u2B1B\u2B1C&7]";
		}
		if(level == 7) {
			return " &7- [&a\u2B1B\u2B1B\u2B1B\u2B1B\u2B1B\u2B1B\u2B1B&7]";
		}
		// The empty result carries no space, dash or bracket, so for an unlisted level the Lvl.
		// line ends right after the number.
		return "";
	}
}
