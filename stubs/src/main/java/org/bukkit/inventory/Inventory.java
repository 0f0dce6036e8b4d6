// Stand-in of the Bukkit API (org.bukkit.inventory.Inventory).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    /** Stores a copy of the stack; null empties the slot. */
    void setItem(int index, ItemStack item);

    /** Fills similar stacks first, then empty slots; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    void clear();
}
