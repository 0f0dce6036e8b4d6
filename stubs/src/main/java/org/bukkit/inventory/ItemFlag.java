// Stand-in of the Bukkit API (org.bukkit.inventory.ItemFlag).
package org.bukkit.inventory;

/**
 * Only two flags exist here; Bukkit's enum has many more.
 */
public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
