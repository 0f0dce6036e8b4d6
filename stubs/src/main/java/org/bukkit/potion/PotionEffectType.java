// Stand-in of the Bukkit API (org.bukkit.potion.PotionEffectType).
package org.bukkit.potion;

public abstract class PotionEffectType {
    /**
     * Only LUCK exists here.
     */
    public static final PotionEffectType LUCK = new PotionEffectType() {
        @Override
        public String getName() {
            return "LUCK";
        }
    };

    public abstract String getName();

    @Override
    public String toString() {
        return getName();
    }
}
