// Stand-in of a Minecraft server's inventory (part of the console server): a window's slots, or a
// player's 36 (0-8 the hotbar).
package consoleserver;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * In this stub a player's inventory holds only the slots it was built with, unlike Bukkit, whose
 * player inventory getContents also returns the four armor slots and the off-hand.
 */
class ConsoleInventory implements PlayerInventory {
    final String title;
    private final ItemStack[] items;

    ConsoleInventory(int size, String title) {
        if (size <= 0 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
        }
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            ItemStack item = add[i].clone();
            for (int pass = 0; pass < 2 && item.getAmount() > 0; pass++) {
                for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                    ItemStack here = items[slot];
                    if (pass == 0 && here != null && here.isSimilar(item)) {
                        int moved = Math.min(item.getAmount(), here.getMaxStackSize() - here.getAmount());
                        here.setAmount(here.getAmount() + Math.max(0, moved));
                        item.setAmount(item.getAmount() - Math.max(0, moved));
                    } else if (pass == 1 && here == null) {
                        int moved = Math.min(item.getAmount(), item.getMaxStackSize());
                        items[slot] = item.clone();
                        items[slot].setAmount(moved);
                        item.setAmount(item.getAmount() - moved);
                    }
                }
            }
            if (item.getAmount() > 0) {
                leftover.put(i, item);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
