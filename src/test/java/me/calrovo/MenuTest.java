/*
 * Checks /fish from the console and from a player, and the seven windows that main menu slots 10
 * to 16 open. It also checks the codex page for each tier and the stats window, and that no menu
 * item can be taken into the player's inventory.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /fish, the main menu, the codex and the stats. */
class MenuTest {

	@TempDir
	Path dir;

	static String window(Player player) {
		// Gives null when no window is open, and strips colour codes so that titles compare as
		// plain text.
		return player.getOpenInventory() == null ? null : ChatColor.stripColor(player.getOpenInventory().getTitle());
	}

	@Test
	void fishMenuOpensForAPlayerOnlyAndAnythingElseShowsTheUsage() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");

		assertTrue(t.run("cmd console fish menu").contains("[CONSOLE] Only a player can open the fishing menu."));
		// Both no argument and an unknown argument answer with the usage line.
		assertTrue(t.run("cmd Alice fish").contains("[Alice] /fish menu"));
		assertTrue(t.run("cmd Alice fish shop").contains("[Alice] /fish menu"));
		assertNull(window(alice));
		t.run("cmd Alice fish menu");
		assertEquals("Fishing Menu", window(alice));
	}

	@Test
	void eachMainMenuButtonOpensItsWindowAndNothingCanBeTaken() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		String[] windows = { "Codex", "Market", "Stats", "Scales", "Fish Bag", "Passives", "Main Skill Tree" };
		for (int i = 0; i < windows.length; i++) {
			t.run("cmd Alice fish menu", "click Alice " + (10 + i));
			assertEquals(windows[i], window(alice));
		}
		// Slot 0 of the main menu is a pane; neither a click nor a shift-click moves it out.
		t.run("cmd Alice fish menu", "click Alice 0", "shift Alice 0");
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, alice.getOpenInventory().getTopInventory().getItem(0).getType());
		assertNull(alice.getInventory().getItem(0));
		// An inventory section that ends right after its heading shows that nothing was taken.
		assertTrue(t.run("show Alice").endsWith("inventory:\n"));
	}

	@Test
	void codexPagesOpenFromTheirTierAndLeadBack() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		String[] tiers = { "Bronze", "Silver", "Gold", "Diamond", "Platinum" };
		for (int i = 0; i < tiers.length; i++) {
			// Codex slots 11 onward open the tiers in this order.
			t.run("cmd Alice fish menu", "click Alice 10", "click Alice " + (11 + i));
			assertEquals(tiers[i] + " Fish", window(alice));
			// Slot 0 of each tier page shows fish number 1 of that tier, named as getFishName
			// gives it.
			assertEquals(t.plugin.getFishName(1, tiers[i]),
					ChatColor.stripColor(alice.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName()));
			t.run("shift Alice 0");
			assertNull(alice.getInventory().getItem(0));
			// Slot 45 of a tier page leads back to the Codex, and the Codex's slot 18 leads to the
			// main menu.
			t.run("click Alice 45");
			assertEquals("Codex", window(alice));
		}
		t.run("click Alice 18");
		assertEquals("Fishing Menu", window(alice));
	}

	@Test
	void statsShowWhatThePlayerFileKeeps() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		t.set("Alice", "Stats.TotalFishCaught", 12, "Stats.GoldFishCaught", 3, "Stats.MoneyMade", 45.5);

		String out = t.run("cmd Alice fish menu", "click Alice 12", "show Alice");
		assertTrue(out.contains("10: COD x1 \"Total Fish Caught\"\n      | - 12\n"), out);
		assertTrue(out.contains("13: GOLD_INGOT x1 \"Gold Fish Caught\"\n      | - 3\n"), out);
		// Money Made keeps its decimal and gains a dollar sign.
		assertTrue(out.contains("16: EMERALD x1 \"Money Made\"\n      | - 45.5$\n"), out);
		t.run("shift Alice 10");
		assertNull(alice.getInventory().getItem(0));
		t.run("click Alice 18");
		assertEquals("Fishing Menu", window(alice));
	}
}
