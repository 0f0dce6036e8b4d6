/*
 * Drives the Passives window (main menu slot 15), each passive's focus window and the main skill
 * tree (slot 16). Each test edits Alice's player file to set Entropy, levels and skill points, and
 * reads it back after each click. The tests check prices at one below and at the exact amount, the
 * level cap, and the toggle's limit of active passives. They also check that the Passives window
 * works before the join writes its defaults.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Obelisk: unlocking passives, focusing Entropy into them, and the skill tree. */
class ObeliskTest {

	@TempDir
	Path dir;

	static ItemStack slot(Player player, int slot) {
		return player.getOpenInventory().getTopInventory().getItem(slot);
	}

	@Test
	void theRedBlockUnlocksItsPassiveForAHundredThousandEntropy() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		// One below the unlock price of 100000, which is checked next.
		t.set("Alice", "Skills.Passives.Entropy", 99999);

		t.run("cmd Alice fish menu", "click Alice 15");
		assertEquals(Material.REDSTONE_BLOCK, slot(alice, 19).getType());
		assertEquals("*Not enough Entropy*", ChatColor.stripColor(slot(alice, 19).getItemMeta().getLore().get(2)));
		assertTrue(t.run("click Alice 19").contains("You do not have enough Entropy to unlock this passive!"));
		// Slot 28, the passive after Fissure, is locked, and slot 14 is unknown. Call of the
		// Storm, at level 1 from the join's defaults, is left untouched by these failed clicks.
		assertTrue(t.run("click Alice 28").contains("This passive is locked."));
		assertTrue(t.run("click Alice 14").contains("This passive is currently unknown."));
		assertEquals(1, t.playerFile("Alice").getInt("Skills.Passives.Passive.CallOfTheStorm.Level"));

		t.set("Alice", "Skills.Passives.Entropy", 100000);
		t.run("cmd Alice fish menu", "click Alice 15");
		assertEquals("*Click to Upgrade*", ChatColor.stripColor(slot(alice, 19).getItemMeta().getLore().get(2)));
		assertTrue(t.run("click Alice 19").contains("You have unlocked the passive: Fissure"));
		YamlConfiguration fc = t.playerFile("Alice");
		assertEquals(1, fc.getInt("Skills.Passives.Passive.Fissure.Level"));
		// Unlocking spends exactly 100000, leaving 0.
		assertEquals(0, fc.getInt("Skills.Passives.Entropy"));
		assertEquals("Passives", MenuTest.window(alice));
		assertEquals(Material.RABBIT_FOOT, slot(alice, 19).getType());
		// Fissure now shows its own icon, and the red unlock block moves one row down, to slot 28.
		assertEquals(Material.REDSTONE_BLOCK, slot(alice, 28).getType());

		t.run("click Alice 45");
		assertEquals("Fishing Menu", MenuTest.window(alice));
	}

	@Test
	void theObeliskOpensBeforeTheJoinWritesCallOfTheStorm() throws Exception {
		TestServer t = new TestServer(dir, true);
		// No wait follows the join, so the defaults written after 60 ticks are not there yet, and
		// Call of the Storm shows level 0.
		t.run("join Alice", "cmd Alice fish menu", "click Alice 15");
		Player alice = t.server.player("Alice");
		assertEquals("Passives", MenuTest.window(alice));
		assertEquals("Lvl. 0", ChatColor.stripColor(slot(alice, 10).getItemMeta().getLore().get(2)));
		t.run("click Alice 10");
		assertEquals("Passive Statistics", MenuTest.window(alice));
	}

	@Test
	void focusButtonsSpendWhatTheyShowAndTheToggleHoldsToTheMaximum() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		t.set("Alice", "Skills.Passives.Passive.Fissure.Level", 1, "Skills.Passives.Entropy", 20000);

		t.run("cmd Alice fish menu", "click Alice 15", "click Alice 19");
		assertEquals("Passive Statistics", MenuTest.window(alice));
		// 20000 Entropy at 5000 a click pays for exactly four clicks, which lift Fissure to level
		// 2; the fifth click is refused.
		String out = t.run("click Alice 10", "click Alice 10", "click Alice 10", "click Alice 10");
		assertTrue(out.contains("You have focussed 5000 focus into Fissure"), out);
		assertTrue(out.contains("Fissure's level has increased to 2."), out);
		assertEquals(2, t.playerFile("Alice").getInt("Skills.Passives.Passive.Fissure.Level"));
		assertTrue(t.run("click Alice 10").contains("You do not have enough Entropy for this!"));

		// Focus buttons 11 to 14 spend these amounts. Setting each exact amount first shows that a
		// button spends all it names and no more.
		int[] amounts = { 12500, 25000, 50000, 100000 };
		for (int i = 0; i < amounts.length; i++) {
			t.set("Alice", "Skills.Passives.Entropy", amounts[i]);
			assertTrue(t.run("click Alice " + (11 + i)).contains("You have focussed " + amounts[i] + " focus into Fissure"));
			assertEquals(0, t.playerFile("Alice").getInt("Skills.Passives.Entropy"));
		}
		t.set("Alice", "Skills.Passives.Passive.Fissure.Level", 7, "Skills.Passives.Entropy", 5000);
		// Level 7 is the cap here: the click is refused and the 5000 stays.
		assertTrue(t.run("click Alice 10").contains("This passive is already max level!"));
		assertEquals(5000, t.playerFile("Alice").getInt("Skills.Passives.Entropy"));

		assertTrue(t.run("click Alice 16").contains("You have activated Fissure!"));
		assertTrue(t.playerFile("Alice").getBoolean("Skills.Passives.Passive.Fissure.Active"));
		// Slot 16 toggles the passive and turns to red wool while the passive is active.
		assertEquals(Material.RED_WOOL, slot(alice, 16).getType());
		assertTrue(t.run("click Alice 16").contains("You have deactivated the passive: Fissure"));
		assertFalse(t.playerFile("Alice").getBoolean("Skills.Passives.Passive.Fissure.Active"));
		// Deactivating also lowers CurrentlyActive back to 0.
		assertEquals(0, t.playerFile("Alice").getInt("Skills.Passives.CurrentlyActive"));

		t.set("Alice", "Skills.Passives.CurrentlyActive", 1);
		// With one passive counted as active and MaxActive at 1 from the defaults, activation is
		// refused and the flag stays false.
		assertTrue(t.run("click Alice 16").contains("You already have the maximum amount of passives active!"));
		assertFalse(t.playerFile("Alice").getBoolean("Skills.Passives.Passive.Fissure.Active"));

		t.run("click Alice 27");
		assertEquals("Passives", MenuTest.window(alice));
	}

	@Test
	void clickingTheElementsIconInItsFocusWindowSpendsNothing() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		t.set("Alice", "Skills.Passives.Passive.Fissure.Level", 1, "Skills.Passives.Passive.Intellect.Level", 1,
				"Skills.Passives.Passive.Biome.Level", 1, "Skills.Passives.Passive.Elements.Level", 1, "Skills.Passives.Entropy", 5000);

		t.run("cmd Alice fish menu", "click Alice 15", "click Alice 30");
		// With Fissure, Intellect and Biome at level 1, Elements is reachable in slot 30, and its
		// focus window shows an emerald in slot 31.
		assertEquals(Material.EMERALD, slot(alice, 31).getType());
		// The emerald only shows the passive: clicking it spends no Entropy, while button 10 still
		// focuses the usual 5000.
		assertFalse(t.run("click Alice 31").contains("You have focussed"));
		assertEquals(5000, t.playerFile("Alice").getInt("Skills.Passives.Entropy"));
		assertTrue(t.run("click Alice 10").contains("You have focussed 5000 focus into One with the Elements"));
	}

	@Test
	void skillPointsBuyEntropyGainAndActivePassives() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		t.set("Alice", "Skills.SkillTree.Main.Skillpoints", 11);

		t.run("cmd Alice fish menu", "click Alice 16");
		// Eleven points buy both upgrades and leave 0. Max Passives is then refused at 9 points,
		// so it costs at least 10; that leaves Entropy Gain at 1 point and Max Passives at 10.
		assertTrue(t.run("click Alice 10").contains("You have upgraded your Entropy Gain to level: 1"));
		assertTrue(t.run("click Alice 11").contains("You have upgraded your Max Passives to level: 1"));
		YamlConfiguration fc = t.playerFile("Alice");
		assertEquals(1, fc.getInt("Skills.SkillTree.Main.EntropyGain"));
		assertEquals(1, fc.getInt("Skills.SkillTree.Main.MaxPassives"));
		// Max Passives level 1 raises MaxActive from the default 1 to 2.
		assertEquals(2, fc.getInt("Skills.Passives.MaxActive"));
		assertEquals(0, fc.getInt("Skills.SkillTree.Main.Skillpoints"));
		assertEquals("Main Skill Tree", MenuTest.window(alice));
		assertTrue(ChatColor.stripColor(slot(alice, 10).getItemMeta().getLore().get(4)).endsWith("Level: 1"));

		assertTrue(t.run("click Alice 10").contains("You do not have enough skill points to buy this!"));
		t.set("Alice", "Skills.SkillTree.Main.Skillpoints", 9);
		assertTrue(t.run("click Alice 11").contains("You do not have enough skill points to buy this!"));
		assertEquals(9, t.playerFile("Alice").getInt("Skills.SkillTree.Main.Skillpoints"));

		t.run("click Alice 18");
		assertEquals("Fishing Menu", MenuTest.window(alice));
	}
}
