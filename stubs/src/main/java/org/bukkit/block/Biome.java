// Stand-in of the Bukkit API (org.bukkit.block.Biome): a few biomes to stand in.
package org.bukkit.block;

public enum Biome {
    OCEAN, DEEP_OCEAN, RIVER, JUNGLE, PLAINS, DESERT
}
