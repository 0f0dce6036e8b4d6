// Stand-in of the Bukkit API (org.bukkit.inventory.ItemStack). getItemMeta hands out a copy and
// setItemMeta keeps a copy, as on a server; the meta itself comes from the server's ItemFactory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    @Deprecated
    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Deprecated
    public short getDurability() {
        return durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public boolean hasItemMeta() {
        // Bukkit counts an empty meta as no meta here, while this stub answers true for any meta
        // it holds, even an empty one.
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Bukkit returns false and keeps nothing when the meta does not fit the item's type; this
        // stub keeps any meta and always returns true.
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** Same type, damage and meta; the amount may differ. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && stack.durability == durability && Objects.equals(meta, stack.meta);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStack && isSimilar((ItemStack) obj) && ((ItemStack) obj).amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }

    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type.name());
        if (amount != 1) {
            result.put("amount", amount);
        }
        if (durability != 0) {
            result.put("damage", (int) durability);
        }
        if (meta != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (meta.hasDisplayName()) {
                m.put("display-name", meta.getDisplayName());
            }
            if (meta.hasLore()) {
                m.put("lore", new ArrayList<>(meta.getLore()));
            }
            if (meta.hasEnchants()) {
                Map<String, Object> enchants = new LinkedHashMap<>();
                meta.getEnchants().forEach((e, level) -> enchants.put(e.getName(), level));
                m.put("enchants", enchants);
            }
            if (!meta.getItemFlags().isEmpty()) {
                List<String> flags = new ArrayList<>();
                meta.getItemFlags().forEach(f -> flags.add(f.name()));
                m.put("ItemFlags", flags);
            }
            // Bukkit puts the ItemMeta object itself under meta, while this stub writes a plain
            // map of only name, lore, enchants and flags, even when all are empty.
            result.put("meta", m);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        Material type = Material.matchMaterial(String.valueOf(args.get("type")));
        int amount = args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1;
        short damage = args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0;
        ItemStack result = new ItemStack(type, amount, damage);
        Object m = args.get("meta");
        // This stub reads meta back only from such a plain map, whereas Bukkit expects an ItemMeta
        // object here.
        if (m instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) m;
            ItemMeta meta = Bukkit.getItemFactory().getItemMeta(type);
            if (map.containsKey("display-name")) {
                meta.setDisplayName((String) map.get("display-name"));
            }
            if (map.containsKey("lore")) {
                meta.setLore((List<String>) map.get("lore"));
            }
            if (map.get("enchants") instanceof Map) {
                ((Map<String, Object>) map.get("enchants")).forEach((name, level) ->
                        meta.addEnchant(Enchantment.getByName(name), ((Number) level).intValue(), true));
            }
            if (map.get("ItemFlags") instanceof List) {
                for (Object flag : (List<Object>) map.get("ItemFlags")) {
                    meta.addItemFlags(ItemFlag.valueOf(String.valueOf(flag)));
                }
            }
            result.setItemMeta(meta);
        }
        return result;
    }
}
