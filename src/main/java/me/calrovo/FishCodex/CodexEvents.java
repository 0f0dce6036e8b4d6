package me.calrovo.FishCodex;

import me.calrovo.PyroFishing;
import me.calrovo.Extra.MainGUI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Clicks in the Codex and its five tier pages. Every click there is cancelled, so nothing can be
 * taken out; the tier buttons (11-15) open the pages and the Back arrows lead one window back.
 */
public class CodexEvents implements Listener {

	private PyroFishing plugin;

	public CodexEvents(PyroFishing plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Colours are stripped and case is ignored, so one handler serves the Codex and all five
		// tier pages.
		String title = ChatColor.stripColor(e.getView().getTitle());
		Player player = (Player) e.getWhoClicked();

		if (title.equalsIgnoreCase("Codex")) {
			e.setCancelled(true);
			switch (e.getRawSlot()) {
			case 11:
				new BronzeCodex(plugin).openGUICodexBronze(player);
				break;
			case 12:
				new SilverCodex(plugin).openGUICodexSilver(player);
				break;
			case 13:
				new GoldCodex(plugin).openGUICodexGold(player);
				break;
			case 14:
				new DiamondCodex(plugin).openGUICodexDiamond(player);
				break;
			case 15:
				new PlatinumCodex(plugin).openGUICodexPlatinum(player);
				break;
			case 18:
				// Back leads from the Codex to the main menu.
				new MainGUI(plugin).openGUIFishing(player);
				break;
			default:
				break;
			}
		} else if (title.equalsIgnoreCase("Bronze Fish") || title.equalsIgnoreCase("Silver Fish")
				|| title.equalsIgnoreCase("Gold Fish") || title.equalsIgnoreCase("Diamond Fish")
				|| title.equalsIgnoreCase("Platinum Fish")) {
			e.setCancelled(true);
			// On the tier pages Back sits at 45 and leads to the Codex, not to the main menu.
			if (e.getRawSlot() == 45) {
				new CodexGUI(plugin).openGUICodex(player);
			}
		}
	}
}
