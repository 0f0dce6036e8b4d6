/*
 * Catches one fish for Alice on a Bronze-only server, eats it from slot 0 and checks that its two
 * console commands run and that the eat message names the fish. It then checks that a plain cod,
 * and a cod given the fish's display name, are both eaten as vanilla food with no console command.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Eating a caught fish runs its commands; a plain or only renamed cod runs nothing. */
class EatFishTest {

	@TempDir
	Path dir;

	@Test
	void eatingACaughtFishDispatchesItsCommandsAndAPlainCodNothing() throws Exception {
		TestServer t = new TestServer(dir, true, CatchingFishTest.BRONZE_ONLY);
		Player alice = t.join("Alice");
		t.run("fish Alice");
		ItemStack fish = CatchingFishTest.pickUpFish(t, alice);
		String name = ChatColor.stripColor(fish.getItemMeta().getDisplayName());
		// Clearing leaves the caught fish alone in the inventory, so slot 0 surely holds it when
		// it is eaten.
		alice.getInventory().clear();
		alice.getInventory().setItem(0, fish);

		String out = t.run("eat Alice 0");
		assertTrue(out.contains("[console] msg Alice You ate this fish!\n[console] feed Alice\n"), out);
		assertTrue(out.contains("[Alice] PyroFishing ➤ You have eaten a " + name + "!"), out);

		ItemStack renamed = new ItemStack(Material.COD);
		ItemMeta meta = renamed.getItemMeta();
		meta.setDisplayName(fish.getItemMeta().getDisplayName());
		renamed.setItemMeta(meta);
		alice.getInventory().setItem(1, renamed);
		t.run("give Alice COD");
		out = t.run("eat Alice 0", "eat Alice 1");
		// The limit of -1 keeps a trailing empty part, so splitting and subtracting one counts
		// both eat lines even when one of them ends the output.
		assertEquals(2, out.split("\\* Alice eats", -1).length - 1, out);
		assertFalse(out.contains("[console]"), out);
	}
}
