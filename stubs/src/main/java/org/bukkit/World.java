// Stand-in of the Bukkit API (org.bukkit.World).
package org.bukkit;

import org.bukkit.block.Biome;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    boolean hasStorm();

    @Deprecated
    Biome getBiome(int x, int z);

    Item dropItem(Location location, ItemStack item);
}
