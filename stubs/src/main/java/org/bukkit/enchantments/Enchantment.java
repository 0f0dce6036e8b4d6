// Stand-in of the Bukkit API (org.bukkit.enchantments.Enchantment): the enchantments the plug-in uses.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment() {
        @Override
        public String getName() {
            return "DURABILITY";
        }
    };

    @Deprecated
    public abstract String getName();

    /**
     * Only DURABILITY resolves here; Bukkit resolves all registered enchantment names.
     */
    @Deprecated
    public static Enchantment getByName(String name) {
        return DURABILITY.getName().equals(name) ? DURABILITY : null;
    }

    @Override
    public String toString() {
        return getName();
    }
}
