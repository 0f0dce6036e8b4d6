/*
 * Drives the market's sell window and the fish bag through console actions, checking the money
 * paid, Stats.MoneyMade, what is handed back and what the player file keeps. ScalesTest shares the
 * helpers: playerWithFish fills Alice's hotbar, moveHotbarIntoWindow shift-clicks every hotbar
 * slot into the open window, and count tells caught fish from plain stacks. The bag tests also
 * check its size at each level and the level and Entropy rules for upgrading it.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The market's sell window and the fish bag, which sell by the same rule. */
class MarketTest {

	@TempDir
	Path dir;

	/** Three Bronze fish, the vanilla cods that came with them and a stack of dirt, all on the hotbar. */
	static Player playerWithFish(TestServer t) {
		Player alice = t.join("Alice");
		t.run("fish Alice", "fish Alice", "fish Alice", "pickup Alice", "give Alice DIRT 5");
		return alice;
	}

	/** Shift-clicks every hotbar slot into the open window. */
	static void moveHotbarIntoWindow(TestServer t, Player player) {
		// A view numbers its raw slots with the top inventory first, then the 27 main inventory
		// slots, then the hotbar. So under a 27-slot window, hotbar slot 0 is raw slot 54.
		int top = player.getOpenInventory().getTopInventory().getSize();
		for (int slot = 0; slot < 9; slot++) {
			t.run("shift " + player.getName() + " " + (top + 27 + slot));
		}
	}

	static int count(Player player, Material type, boolean fish) {
		int n = 0;
		for (ItemStack item : player.getInventory().getContents()) {
			// Caught fish carry item meta and the vanilla items here do not, so fish true counts
			// only the fish and false only the plain stacks.
			if (item != null && item.getType() == type && item.hasItemMeta() == fish) {
				n += item.getAmount();
			}
		}
		return n;
	}

	@Test
	void closingTheSellWindowSellsTheFishAndGivesBackTheRest() throws Exception {
		TestServer t = new TestServer(dir, true, CatchingFishTest.BRONZE_ONLY);
		Player alice = playerWithFish(t);

		// Main menu slot 11 opens the Market, and the Market's slot 13 is the sell button.
		String market = t.run("cmd Alice fish menu", "click Alice 11", "show Alice");
		assertTrue(market.contains("13: EMERALD x1 \"Sell Fish Here\"\n      | Place fish in here then close to sell!"), market);
		t.run("click Alice 13");
		assertEquals("Sell Fish", MenuTest.window(alice));
		moveHotbarIntoWindow(t, alice);
		assertEquals(0, count(alice, Material.DIRT, false));

		String out = t.run("close Alice", "balance Alice");
		assertTrue(out.contains("[Alice] You earned 30.0$ from selling 3 Fish!"), out);
		assertTrue(out.contains("* Alice has 30.0"), out);
		assertEquals(30.0, t.playerFile("Alice").getDouble("Stats.MoneyMade"));
		// Only the fish are sold: the five dirt and the three vanilla cods come back to the
		// inventory.
		assertEquals(5, count(alice, Material.DIRT, false));
		assertEquals(3, count(alice, Material.COD, false));
		assertEquals(0, count(alice, Material.COD, true));

		// Nothing to sell: no message, and the dirt comes back.
		t.run("cmd Alice fish menu", "click Alice 11", "click Alice 13");
		moveHotbarIntoWindow(t, alice);
		assertFalse(t.run("close Alice").contains("You earned"));
		assertEquals(5, count(alice, Material.DIRT, false));

		// An active Solar Rage at level 7 adds 20%.
		t.set("Alice", "Skills.Passives.Passive.SolarRage.Level", 7, "Skills.Passives.Passive.SolarRage.Active", true);
		alice.getInventory().clear();
		t.run("fish Alice", "pickup Alice", "cmd Alice fish menu", "click Alice 11", "click Alice 13");
		moveHotbarIntoWindow(t, alice);
		// Each Bronze fish sold for 10.0 above (30.0 for three), so 20% more gives 10.0 × 1.2 =
		// 12.0.
		assertTrue(t.run("close Alice").contains("You earned 12.0$ from selling 1 Fish!"));
	}

	@Test
	void theFishBagKeepsItsSlotsAndSellsAll() throws Exception {
		TestServer t = new TestServer(dir, true, CatchingFishTest.BRONZE_ONLY);
		Player alice = playerWithFish(t);

		t.run("cmd Alice fish menu", "click Alice 14");
		// Main menu slot 14 opens the bag. At the level 1 the join writes, it has 18 slots: nine
		// storage slots over a row of buttons.
		assertEquals(18, alice.getOpenInventory().getTopInventory().getSize());
		moveHotbarIntoWindow(t, alice);
		t.run("click Alice 10");
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, alice.getOpenInventory().getTopInventory().getItem(10).getType());
		t.run("close Alice");
		assertEquals(0, count(alice, Material.DIRT, false));
		// Closing stores the nine storage slots as a nine-entry list in the player file, and
		// nothing goes back to the inventory, not even the dirt.
		assertEquals(9, t.playerFile("Alice").getList("FishBag.Items").size());

		t.run("cmd Alice fish menu", "click Alice 14");
		int dirtInBag = 0;
		for (int i = 0; i < 9; i++) {
			ItemStack item = alice.getOpenInventory().getTopInventory().getItem(i);
			dirtInBag += item != null && item.getType() == Material.DIRT ? item.getAmount() : 0;
		}
		assertEquals(5, dirtInBag);

		// Slot 13 sells the bag's fish by the sell window's rule and pays the same 30.0. The bag
		// stays open afterwards.
		String out = t.run("click Alice 13", "balance Alice");
		assertTrue(out.contains("You earned 30.0$ from selling 3 Fish!") && out.contains("* Alice has 30.0"), out);
		assertEquals("Fish Bag", MenuTest.window(alice));
		t.run("close Alice", "cmd Alice fish menu", "click Alice 14");
		assertEquals(Material.COD, alice.getOpenInventory().getTopInventory().getItem(0).getType());
		assertEquals(Material.DIRT, alice.getOpenInventory().getTopInventory().getItem(1).getType());
		assertNull(alice.getOpenInventory().getTopInventory().getItem(2));

		t.run("click Alice 9");
		assertEquals("Fishing Menu", MenuTest.window(alice));
	}

	@Test
	void upgradingTheBagNeedsLevelTwentyAndFortyThousandEntropy() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		// The bag has 18 slots here, so raw slot 45 (18 + 27) is hotbar slot 0, and the
		// shift-click moves the given dirt into the bag.
		t.run("give Alice DIRT", "cmd Alice fish menu", "click Alice 14", "shift Alice 45");

		// Slot 14 is the upgrade button. With both level and Entropy short, the level message
		// comes, so level is checked first.
		assertTrue(t.run("click Alice 14").contains("You must be at least level: 20"));
		t.set("Alice", "Skills.SkillTree.Main.Level", 20, "Skills.Passives.Entropy", 39999);
		assertTrue(t.run("click Alice 14").contains("You do not have enough Entropy for this!"));
		t.set("Alice", "Skills.Passives.Entropy", 50000);
		t.run("click Alice 14");
		assertEquals(2, t.playerFile("Alice").getInt("FishBag.Level"));
		// Level 2 costs 40000 Entropy: 50000 − 40000 leaves 10000.
		assertEquals(10000, t.playerFile("Alice").getInt("Skills.Passives.Entropy"));
		assertEquals(27, alice.getOpenInventory().getTopInventory().getSize());
		assertEquals(Material.DIRT, alice.getOpenInventory().getTopInventory().getItem(0).getType());

		t.set("Alice", "FishBag.Level", 5, "Skills.Passives.Entropy", 50000);
		t.run("close Alice", "cmd Alice fish menu", "click Alice 14");
		assertEquals(54, alice.getOpenInventory().getTopInventory().getSize());
		// At level 5 the window holds 45 storage slots plus the button row. The upgrade button
		// therefore sits at 45 + 5 = 50, just as it sat at 9 + 5 = 14 at level 1.
		assertTrue(t.run("click Alice 50").contains("Your Fish Bag is already at its largest."));
		assertEquals(5, t.playerFile("Alice").getInt("FishBag.Level"));
	}
}
