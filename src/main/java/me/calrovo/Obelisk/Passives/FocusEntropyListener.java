package me.calrovo.Obelisk.Passives;

import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.PyroFishing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class FocusEntropyListener implements Listener {

	private PyroFishing plugin;
	
	public FocusEntropyListener(PyroFishing plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if(ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Passive Statistics")) {
			
			Player player = (Player) e.getWhoClicked();
			
			// Cancelling first blocks every click while this view is open, including clicks in the
			// player's own inventory, before any early return below.
			e.setCancelled(true);
			
            // Slot 31 holds the icon of the passive being viewed. Its colour-stripped display name
            // identifies which passive every action below applies to.
            ItemStack passive = e.getInventory().getItem(31);
            String passiveName = ChatColor.stripColor(passive.getItemMeta().getDisplayName());
            String passiveName2 = "";
            
            // Maps the shown display name to the key used in the player file, for example "Biome
            // Disruption" becomes "Biome". A name not listed leaves the key empty.
            if(passiveName.equals("Call of the Storm"))
            	passiveName2 = "CallOfTheStorm";
            else if(passiveName.equals("Fissure"))
            	passiveName2 = "Fissure";
            else if(passiveName.equals("Intellect"))
            	passiveName2 = "Intellect";
            else if(passiveName.equals("Biome Disruption"))
            	passiveName2 = "Biome";
            else if(passiveName.equals("One with the Elements"))
            	passiveName2 = "Elements";
            else if(passiveName.equals("Solar Rage"))
            	passiveName2 = "SolarRage";
            else if(passiveName.equals("Fish Whisperer"))
            	passiveName2 = "FishWhisperer";
            else if(passiveName.equals("Gravitas"))
            	passiveName2 = "Gravitas";
            
            
            
            // Clicks on empty slots or on items without meta do nothing beyond the cancel above.
            if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
		    switch(e.getCurrentItem().getType()) {
            
            case PLAYER_HEAD:
            	player.closeInventory();
            	new PassivesGUI(plugin).openPassivesGUI(player);
            	break;
            	
            // Each cost item spends a fixed amount: gold ingot 5000, nether star 12500, sunflower
            // 25000, emerald 50000, diamond sword 100000. All five branches follow the same steps.
            case GOLD_INGOT:
            	// Level 7 is treated as the cap. The view is reopened without spending anything.
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName2) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            		break;
            	}
            	// The balance is checked before removal, so a purchase only goes through when the
            	// player has at least the full cost. The amount is removed from the player's total
            	// before it is credited to the passive.
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 5000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 5000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "5000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + passiveName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName2, 5000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	// Reopening the view rebuilds it, so the updated balance and level are shown
            	// whether or not the purchase succeeded.
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            	break;
            	
            case NETHER_STAR:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName2) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            		break;
            	}
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 12500) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 12500);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "12500" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + passiveName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName2, 12500);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            	break;
            case SUNFLOWER:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName2) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            		break;
            	}if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 25000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 25000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "25000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + passiveName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName2, 25000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            	break;
            	
            case EMERALD:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName2) == 7) {
                	player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
                	player.closeInventory();
                	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
                	break;
                }
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 50000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 50000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "50000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + passiveName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName2, 50000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            	break;
            	
            case DIAMOND_SWORD:
            	if(new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName2) == 7) {
            		player.sendMessage(plugin.getMessageConfig("PassiveMaxLevel"));
            		player.closeInventory();
            		new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            		break;
            	}
            	if(new PlayerFileMethods(plugin).getTotalEntropy(player) >= 100000) {
            		new PlayerFileMethods(plugin).removeEntropy(player, 100000);
                	player.sendMessage(ChatColor.DARK_GREEN + "You have focussed " + ChatColor.GREEN + "100000" + ChatColor.DARK_GREEN + " focus into " + ChatColor.GREEN + passiveName);
                	new PlayerFileMethods(plugin).addEntropyToPassive(player, passiveName2, 100000);
            	} else {
            		player.sendMessage(plugin.getMessageConfig("NotEnoughEntropy"));
            	}
            	player.closeInventory();
            	new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            	break;
            
            // Slot 16 shows a toggle whose label decides the action, not the dye type alone. A
            // gray dye that is not labelled "Deactivate Passive" falls into the activate check
            // below.
            case GRAY_DYE:
            	if(e.getInventory().getItem(16).getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&4&lDeactivate Passive"))) {
            		player.sendMessage(plugin.getMessageConfig("DeactivePassive") + passiveName);
            		new PlayerFileMethods(plugin).setPassiveActive(player, passiveName2, false);
            		player.closeInventory();
        			new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
        			break;
            	}
            	// not labelled as deactivate: falls through to the activate check
            	
            case LIME_DYE:
            	// Activation only happens when slot 16 is labelled "Activate Passive". A lime dye
            	// with any other label does nothing.
            	if(e.getInventory().getItem(16).getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&2&lActivate Passive"))) {
            		// Activation is refused once the number of active passives equals the player's
            		// maximum. In that case the view stays open without being rebuilt.
            		if(!(new PlayerFileMethods(plugin).getTotalPassivesActive(player) == new PlayerFileMethods(plugin).getMaxPassivesActive(player))) {
            			player.sendMessage(ChatColor.DARK_GREEN + "You have activated " + ChatColor.GREEN + passiveName + "!");
            			new PlayerFileMethods(plugin).setPassiveActive(player, passiveName2, true);
            			player.closeInventory();
            			new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, getItem(player, passiveName2));
            		} else {
            			player.sendMessage(plugin.getMessageConfig("MaxPassivesActive"));
            		}
            	}
            	break;
            default:
            	
                break;
            }
		    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" "))
            	e.setCancelled(true);
            
		}
			}
	
	/**
	 * Returns how much more focus the passive needs to reach its next level. The threshold doubles
	 * at each level, from 20000 at level 1 to 640000 at level 6. For example, level 3 with 50000
	 * already focused gives 80000 - 50000 = 30000.
	 */
	public int getEntropyNeeded(Player player,String passive) {
		int level = new PlayerFileMethods(plugin).getPassiveLevel(player, passive);
		int entropyhas = new PlayerFileMethods(plugin).getPassiveEntropyFocussed(player, passive);
		
		if(level == 1) {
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
			// Level 7 is the top level, so no further focus is needed.
			return 0;
		}else {
			// Any other level value also yields 0.
			return 0;
		}
		
	}
	
	

		
}
