/*
 * Starts the server with and without the Vault economy. It checks the files and fish the plug-in
 * sets up and that the plug-in disables itself without Vault. It also runs the update check
 * against a local HTTP server and a closed port, and checks the defaults a join writes after 60
 * ticks unless a player file already exists.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in's start, its update check and the player file it writes on join. */
class StartTest {

	@TempDir
	Path dir;

	@Test
	void enablingWritesItsFilesRegistersFishAndHooksTheEconomy() throws Exception {
		TestServer t = new TestServer(dir, true);

		assertTrue(t.plugin.isEnabled());
		assertTrue(new File(t.dataFolder, "config.yml").exists());
		assertTrue(new File(t.dataFolder, "messages.yml").exists());
		// fish.yml in the data folder agrees with the plug-in's own names for the first fish of
		// each tier.
		YamlConfiguration fish = YamlConfiguration.loadConfiguration(new File(t.dataFolder, "fish.yml"));
		int count = 0;
		for (String tier : new String[] { "Bronze", "Silver", "Gold", "Diamond", "Platinum" }) {
			count += t.plugin.getAmountOfFishConfig(tier);
			assertEquals(t.plugin.getFishName(1, tier), fish.getString("Fish." + tier + ".1.Name"));
		}
		// The five tiers hold 20 fish in all.
		assertEquals(20, count);
		assertNotNull(PyroFishing.econ);
		t.join("Alice");
		assertTrue(t.run("cmd Alice fish menu").contains("* Alice opens Fishing Menu"));
	}

	@Test
	void withoutVaultItDisablesItselfAndItsListenersAnswerNoMore() throws Exception {
		TestServer t = new TestServer(dir, false);

		// Without Vault the plug-in logs why and disables itself, so the join writes no file and
		// fishing catches nothing.
		assertTrue(t.output().contains("Disabled due to no Vault dependency found!"));
		assertFalse(t.plugin.isEnabled());
		t.join("Alice");
		assertFalse(t.file("Alice").exists());
		assertFalse(t.run("fish Alice").contains("You caught"));
	}

	@Test
	void updateCheckLogsANewerVersionAndSurvivesNoAnswer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/", exchange -> {
			// Any path gets the body 2.3.0 with status 200.
			byte[] body = "2.3.0".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		try {
			// The config line points UpdateCheckURL at this HTTP server instead of the closed port
			// TestServer sets by default.
			TestServer t = new TestServer(dir.resolve("a"), true,
					"Settings.Other.UpdateCheckURL: http://localhost:" + http.getAddress().getPort() + "/update");
			assertTrue(t.output().contains(
					"An update was found! New version: 2.3.0 Download: https://www.spigotmc.org/resources/47054"));
		} finally {
			http.stop(0);
		}

		// With the default closed port the check gets no answer: nothing about an update is logged
		// and the plug-in stays enabled.
		TestServer silent = new TestServer(dir.resolve("b"), true);
		assertFalse(silent.output().contains("An update was found"));
		assertTrue(silent.plugin.isEnabled());
	}

	@Test
	void joinWritesTheDefaultsAfterSixtyTicksAndLeavesAKnownPlayerAlone() throws Exception {
		TestServer t = new TestServer(dir, true);
		t.run("join Alice", "wait 59");
		// At 59 ticks after the join nothing is written yet; the 60th tick writes the defaults.
		assertFalse(t.playerFile("Alice").contains("Stats.TotalFishCaught"));
		t.run("wait 1");
		YamlConfiguration fc = t.playerFile("Alice");
		assertEquals(0, fc.getInt("Stats.TotalFishCaught"));
		assertEquals(1, fc.getInt("Skills.Passives.MaxActive"));
		assertEquals(1000, fc.getInt("Skills.SkillTree.Main.LevelUpExperience"));
		assertEquals(1, fc.getInt("Skills.Passives.Passive.CallOfTheStorm.Level"));
		assertTrue(fc.contains("Skills.Passives.Passive.Gravitas.FocussedEntropy"));
		assertEquals(1, fc.getInt("FishBag.Level"));

		YamlConfiguration known = new YamlConfiguration();
		known.set("Stats.TotalFishCaught", 7);
		// t.join writes Bob's default file first. Overwriting it with a file holding one key then
		// shows that a rejoin keeps an existing file as it is and adds no defaults.
		known.save(new File(t.dataFolder, "PlayerData/" + t.join("Bob").getUniqueId() + ".yml"));
		t.run("join Bob", "wait 60");
		assertEquals(7, t.playerFile("Bob").getInt("Stats.TotalFishCaught"));
		assertFalse(t.playerFile("Bob").contains("FishBag.Level"));
	}
}
