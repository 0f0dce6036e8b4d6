/*
 * Turns clicks in the Passives window into actions chosen by the clicked item's type. A barrier or
 * a coal block only sends a message. A redstone block buys the passive that getPassiveAt names for
 * that slot. Any other item at a passive's slot opens its focus window. Slot 45 leads back to the
 * main menu before any item is looked at.
 */
package me.calrovo.Obelisk;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.MainGUI;
import me.calrovo.Extra.PlayerFileMethods;
import me.calrovo.Obelisk.Passives.FocusEntropyGUI;
import me.calrovo.Obelisk.Passives.FocusEntropyListener;
import me.calrovo.Obelisk.Passives.PassivesGUI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Clicks in PassivesGUI's window, where every click is cancelled. A passive's icon opens its focus
 * window; the red unlock block unlocks the passive of its slot for the 100,000 Entropy its lore
 * asks.
 */
public class ObeliskGUIListeners implements Listener {

	private static final int UNLOCK_COST = 100000;

	private PyroFishing plugin;

	public ObeliskGUIListeners(PyroFishing plugin) {
		this.plugin = plugin;
	}

	/** The passive that PassivesGUI places at the slot, or null. */
	private String getPassiveAt(int slot) {
		// These slots must match where PassivesGUI lays out the icons. An icon on a slot missing
		// here opens nothing, since the default branch needs a name.
		switch (slot) {
		case 10:
			return "CallOfTheStorm";
		case 19:
			return "Fissure";
		case 28:
			return "Intellect";
		case 29:
			return "Biome";
		case 30:
			return "Elements";
		case 21:
			return "SolarRage";
		case 12:
			return "FishWhisperer";
		case 13:
			return "Gravitas";
		default:
			return null;
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Passives")) {
			return;
		}
		e.setCancelled(true);
		Player player = (Player) e.getWhoClicked();
		if (e.getRawSlot() == 45) {
			new MainGUI(plugin).openGUIFishing(player);
			return;
		}
		String passiveName = getPassiveAt(e.getRawSlot());
		// An empty slot has no item type to switch on, so the click ends here.
		if (e.getCurrentItem() == null) {
			return;
		}
		FocusEntropyListener icons = new FocusEntropyListener(plugin);
		switch (e.getCurrentItem().getType()) {
		case BARRIER:
			player.sendMessage(plugin.getMessageConfig("PassiveUnknown"));
			break;
		case COAL_BLOCK:
			player.sendMessage(plugin.getMessageConfig("UnlockPreviousPassives"));
			break;
		case REDSTONE_BLOCK:
			PlayerFileMethods pfm = new PlayerFileMethods(plugin);
			// Entropy is checked and taken before the unlock, so a player with 99,999 keeps it all
			// and unlocks nothing.
			if (pfm.getTotalEntropy(player) >= UNLOCK_COST) {
				pfm.removeEntropy(player, UNLOCK_COST);
				pfm.unlockPassiveAbility(player, passiveName);
				player.sendMessage(plugin.getMessageConfig("UnlockedPassive")
						+ ChatColor.stripColor(icons.getItem(player, passiveName).getItemMeta().getDisplayName()));
				// The window is reopened so it is built again from the player's new state.
				new PassivesGUI(plugin).openPassivesGUI(player);
			} else {
				player.sendMessage(plugin.getMessageConfig("NotEnoughEntropyUnlock"));
			}
			break;
		default:
			if (passiveName != null) {
				new FocusEntropyGUI(plugin).openFocusEntropyGUI(player, icons.getItem(player, passiveName));
			}
			break;
		}
	}
}
