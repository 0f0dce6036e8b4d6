// Stand-in of the Bukkit API (org.bukkit.inventory.PlayerInventory): slots 0-8 the hotbar, 9-35 above.
package org.bukkit.inventory;

/**
 * Empty here; Bukkit's interface adds armor, hand and hotbar methods.
 */
public interface PlayerInventory extends Inventory {
}
