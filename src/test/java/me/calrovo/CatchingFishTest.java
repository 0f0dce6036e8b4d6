/*
 * Runs each case on a fresh TestServer rooted in JUnit's temporary folder, with config overrides
 * given as "path: value" strings. Players join by name, commands are run as text, and the
 * assertions search the returned output and the player's YAML file. BRONZE_ONLY makes every catch
 * Bronze, which fixes the lore, price and Entropy checked.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Catching custom fish, the passives that act on a catch, and eating what was caught. */
class CatchingFishTest {

	// Every catch is a Bronze fish.
	static final String[] BRONZE_ONLY = { "Settings.General.ChanceToCatch.Bronze: 100",
			"Settings.General.ChanceToCatch.Silver: 0", "Settings.General.ChanceToCatch.Gold: 0",
			"Settings.General.ChanceToCatch.Diamond: 0", "Settings.General.ChanceToCatch.Platinum: 0" };

	/**
	 * JUnit gives each test a new empty folder, so player files never carry over between tests.
	 */
	@TempDir
	Path dir;

	/** The custom fish in the player's inventory, after picking up what lies around. */
	static ItemStack pickUpFish(TestServer t, Player player) {
		// The first stack with item meta is taken as the fish, so stacks without meta are skipped.
		// Null means nothing custom was picked up.
		t.run("pickup " + player.getName());
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.hasItemMeta()) {
				return item;
			}
		}
		return null;
	}

	@Test
	void aCatchDropsANamedFishWithItsLoreAndCountsIt() throws Exception {
		TestServer t = new TestServer(dir, true, BRONZE_ONLY);
		Player alice = t.join("Alice");
		t.set("Alice", "Skills.SkillTree.Main.Experience", 950, "Skills.SkillTree.Main.EntropyGain", 10);

		// Experience starts at 950, so the 150 a Bronze catch adds crosses 1000 and levels the
		// Main Skill Tree on the very first catch.
		String first = t.run("fish Alice");
		ItemStack fish = pickUpFish(t, alice);
		ItemMeta meta = fish.getItemMeta();
		String name = ChatColor.stripColor(meta.getDisplayName());
		assertTrue(first.contains("[Alice] PyroFishing ➤ You caught a " + name + "!"), first);
		assertTrue(first.contains("You have caught your first fish."), first);
		assertTrue(first.contains("You have leveled up your Main Skill Tree to level: 1"), first);
		assertEquals(Material.COD, fish.getType());
		List<String> lore = meta.getLore();
		assertEquals(List.of("Description", "➤ Tier: Bronze", "➤ Weight: ???", "➤ Price: 10.0$", "➤ Biomes:",
				"   ★ jungle", "   ★ ocean"), lore.subList(2, 9).stream().map(ChatColor::stripColor).toList());

		assertFalse(t.run("fish Alice").contains("first fish"));
		YamlConfiguration fc = t.playerFile("Alice");
		assertEquals(2, fc.getInt("Stats.TotalFishCaught"));
		// Two catches at 180 Entropy each give the 360 checked next.
		assertEquals(2, fc.getInt("Stats.BronzeFishCaught"));
		// 150 Entropy a Bronze fish, times 1.2 for ten EntropyGain points.
		assertEquals(360, fc.getInt("Skills.Passives.Entropy"));
		assertEquals(950 + 150 - 1000, fc.getInt("Skills.SkillTree.Main.Experience"));
	}

	@Test
	void noFishDropsInABiomeNoFishOfTheTierLivesInYetTheCatchCounts() throws Exception {
		TestServer t = new TestServer(dir, true, BRONZE_ONLY);
		Player alice = t.join("Alice");

		// With every catch Bronze and the biome set to Plains, the catch counts toward
		// TotalFishCaught but not BronzeFishCaught, drops nothing and gives no Entropy.
		String out = t.run("biome PLAINS", "fish Alice");
		assertFalse(out.contains("You caught"), out);
		assertNull(pickUpFish(t, alice));
		YamlConfiguration fc = t.playerFile("Alice");
		assertEquals(1, fc.getInt("Stats.TotalFishCaught"));
		assertEquals(0, fc.getInt("Stats.BronzeFishCaught"));
		assertEquals(0, fc.getInt("Skills.Passives.Entropy"));
	}

	@Test
	void disablingNormalCatchRemovesTheVanillaCod() throws Exception {
		TestServer t = new TestServer(dir, true, "Settings.Other.DisableNormalAndCustomCatch: true");
		t.join("Alice");
		assertTrue(t.run("fish Alice").contains("* Alice reels in nothing"));
	}

	@Test
	void passivesActAtTheirLevels() throws Exception {
		TestServer t = new TestServer(dir, true, BRONZE_ONLY);
		Player alice = t.join("Alice");
		CatchingFish catching = new CatchingFish(t.plugin);

		// Elements at level 3 gives a second fish on a roll of 10 or less, and none above.
		t.set("Alice", "Skills.Passives.Passive.Elements.Level", 3, "Skills.Passives.Passive.Elements.Active", true);
		// The last argument is the roll: 11 misses level 3's threshold of 10.
		catching.passiveExtraFish("Elements", alice, 11);
		assertFalse(t.output().contains("You caught"));
		catching.passiveExtraFish("Elements", alice, 10);
		String out = t.output();
		assertTrue(out.contains("You caught") && out.contains("Your passive gave you a chance to catch two fish."), out);
		// With the passive off, even a roll of 1 gives nothing.
		t.set("Alice", "Skills.Passives.Passive.Elements.Active", false);
		catching.passiveExtraFish("Elements", alice, 1);
		assertFalse(t.output().contains("You caught"));

		// Biome Disruption lets fish through the biome gate; Fissure at level 7 gives Luck I on a
		// quarter of the catches, and only while no Luck is on.
		t.run("biome PLAINS");
		t.set("Alice", "Skills.Passives.Passive.Biome.Level", 7, "Skills.Passives.Passive.Biome.Active", true,
				"Skills.Passives.Passive.Fissure.Level", 7, "Skills.Passives.Passive.Fissure.Active", true);
		StringBuilder caught = new StringBuilder();
		// Eighty catches make at least one Luck roll nearly certain: at one in four, all eighty
		// miss with chance 0.75^80, about 1e-10.
		for (int i = 0; i < 80; i++) {
			caught.append(t.run("fish Alice"));
		}
		out = caught.toString();
		assertTrue(out.contains("You caught"), out);
		// Bukkit logs this text when a listener throws, so no catch may fail along the way.
		assertFalse(out.contains("Could not pass event"), out);
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
		// each occurrence, even one at the very end. A count of exactly one shows the passive
		// fired only once in the eighty catches.
		assertEquals(1, out.split("Your passive gave you 30 seconds of Luck I!", -1).length - 1);
		assertTrue(out.contains("* Alice gets LUCK 1 for 30s"));
	}
}
