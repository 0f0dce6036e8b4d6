// Stand-in of the Bukkit API (org.bukkit.Material): only the materials the plug-in and a tester use.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, ARROW, BARRIER, BLACK_STAINED_GLASS_PANE, BOOK, BRICK, CHEST, COAL_BLOCK, COD, DIAMOND, DIRT,
    EMERALD, EMERALD_BLOCK, ENDER_PEARL, EXPERIENCE_BOTTLE, FISHING_ROD, GOLD_INGOT, GOLD_NUGGET, IRON_INGOT,
    LILY_PAD, LIME_WOOL, NETHER_STAR, OAK_SIGN, PAPER, RABBIT_FOOT, RED_WOOL, REDSTONE_BLOCK, SALMON,
    SLIME_BALL, SLIME_BLOCK, STONE, STRING;

    /** How many fit in one slot. */
    public int getMaxStackSize() {
        switch (this) {
            case FISHING_ROD:
                return 1;
            case ENDER_PEARL:
            case OAK_SIGN:
                return 16;
            default:
                return 64;
        }
    }

    /** The material of that name (any case, spaces for underscores, minecraft: prefix allowed), else null. */
    public static Material matchMaterial(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        if (key.startsWith("MINECRAFT:")) {
            key = key.substring("MINECRAFT:".length());
        }
        try {
            return valueOf(key);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
