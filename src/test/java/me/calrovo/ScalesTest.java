/*
 * Closes the Scales window over a hotbar of Bronze fish, vanilla cods and dirt. It checks that
 * only caught fish gain a weight from 1 to 100, that everything comes back, and that a second
 * weighing changes nothing. It then feeds weighFish queued rolls to check Gravitas's chance of a
 * second weighing and that the higher weight is kept.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Random;

import me.calrovo.Scales.ScalesGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Weighing caught fish on the scales, and Gravitas's second weighing. */
class ScalesTest {

	@TempDir
	Path dir;

	static String weightLine(ItemStack fish) {
		// Returns the text after the weight prefix, or null when the fish has no weight line.
		for (String line : fish.getItemMeta().getLore()) {
			if (ChatColor.stripColor(line).startsWith("➤ Weight: ")) {
				return ChatColor.stripColor(line).substring("➤ Weight: ".length());
			}
		}
		return null;
	}

	@Test
	void closingTheScalesWeighsTheUnweighedFishAndGivesEverythingBack() throws Exception {
		TestServer t = new TestServer(dir, true, CatchingFishTest.BRONZE_ONLY);
		Player alice = MarketTest.playerWithFish(t);

		t.run("cmd Alice fish menu", "click Alice 13");
		assertEquals("Scales", MenuTest.window(alice));
		MarketTest.moveHotbarIntoWindow(t, alice);
		t.run("close Alice");
		assertEquals(5, MarketTest.count(alice, Material.DIRT, false));
		assertEquals(3, MarketTest.count(alice, Material.COD, false));
		int fish = 0;
		for (ItemStack item : alice.getInventory().getContents()) {
			if (item != null && item.hasItemMeta()) {
				int weight = Integer.parseInt(weightLine(item));
				assertTrue(weight >= 1 && weight <= 100);
				fish += item.getAmount();
			}
		}
		assertEquals(3, fish);

		List<ItemStack> before = java.util.Arrays.stream(alice.getInventory().getContents()).filter(i -> i != null).map(ItemStack::clone).toList();
		t.run("cmd Alice fish menu", "click Alice 13");
		MarketTest.moveHotbarIntoWindow(t, alice);
		t.run("close Alice");
		List<ItemStack> after = java.util.Arrays.stream(alice.getInventory().getContents()).filter(i -> i != null).toList();
		// Fish weighed once are not weighed again: every stack, meta included, equals its copy
		// from before.
		assertEquals(before, after);
	}

	/** Gives the queued results of nextInt, in order. */
	static class Rolls extends Random {
		final ArrayDeque<Integer> queue = new ArrayDeque<>();

		Rolls(Integer... rolls) {
			queue.addAll(List.of(rolls));
		}

		@Override
		public int nextInt(int bound) {
			// The bound is ignored, and an empty queue throws NoSuchElementException, so a test
			// fails if weighFish rolls more often than queued.
			return queue.remove();
		}
	}

	@Test
	void gravitasWeighsAgainAtItsLevelsChanceAndKeepsTheHigherWeight() throws Exception {
		TestServer t = new TestServer(dir, true);
		Player alice = t.join("Alice");
		ScalesGUI scales = new ScalesGUI(t.plugin);

		Rolls inactive = new Rolls(9, 0, 99);
		// While Gravitas is inactive, the first roll of 9 gives weight 10, and only that roll is
		// used.
		assertEquals(10, scales.weighFish(alice, inactive));
		assertEquals(2, inactive.queue.size());

		t.set("Alice", "Skills.Passives.Passive.Gravitas.Level", 7, "Skills.Passives.Passive.Gravitas.Active", true);
		// At level 7 and active, a second roll of 49 grants another weighing; its roll of 79 gives
		// 80, and the higher of 10 and 80 wins. A second roll of 50 grants nothing, and a lower
		// reweigh keeps the 80.
		assertEquals(80, scales.weighFish(alice, new Rolls(9, 49, 79)));
		assertEquals(10, scales.weighFish(alice, new Rolls(9, 50, 79)));
		assertEquals(80, scales.weighFish(alice, new Rolls(79, 0, 9)));

		t.set("Alice", "Skills.Passives.Passive.Gravitas.Level", 1);
		// At level 1 the second roll must be below 5 instead of below 50.
		assertEquals(10, scales.weighFish(alice, new Rolls(9, 5, 79)));
		assertEquals(80, scales.weighFish(alice, new Rolls(9, 4, 79)));
		// A first roll of 99 weighs 100, and the reweigh roll of 0 cannot lower it.
		assertFalse(scales.weighFish(alice, new Rolls(99, 0, 0)) < 100);
	}
}
