// Stand-in of a Minecraft player (part of the console server): what it is sent is printed as
// "[NAME] text" with the colours removed.
package consoleserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

class ConsolePlayer implements Player {
    private final ConsoleServer server;
    private final String name;
    private final UUID uuid;
    private final Location location;
    /**
     * This stub has only the 36 storage slots; a server's player inventory also holds the armour
     * and off-hand slots.
     */
    private final ConsoleInventory inventory = new ConsoleInventory(36, null);
    private final Map<PotionEffectType, Long> effectsUntil = new HashMap<>();
    private ConsoleView view;
    ItemStack cursor;

    ConsolePlayer(ConsoleServer server, String name, ConsoleWorld world) {
        this.server = server;
        this.name = name;
        // As on a server in offline mode, the UUID comes from the name alone.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = new Location(world, 0.5, 64, 0.5);
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void remove() {
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effectsUntil.put(effect.getType(), server.currentTick + effect.getDuration());
        server.out.println("* " + name + " gets " + effect.getType().getName() + " " + (effect.getAmplifier() + 1)
                + " for " + effect.getDuration() / 20 + "s");
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effectsUntil.getOrDefault(type, 0L) > server.currentTick;
    }

    /**
     * No sound is played or printed in this stub.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * This stub gives null when no window is open; a server then gives the view of the player's
     * own inventory.
     */
    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    /** Closes the window that is open first, as a server does. */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new ConsoleView((ConsoleInventory) inventory, this);
        server.out.println("* " + name + " opens " + ChatColor.stripColor(view.getTitle()));
        return view;
    }

    /** What the cursor holds goes back to the inventory; then InventoryCloseEvent is fired. */
    @Override
    public void closeInventory() {
        ConsoleView closing = view;
        if (closing == null) {
            return;
        }
        view = null;
        if (cursor != null) {
            inventory.addItem(cursor);
            cursor = null;
        }
        server.out.println("* " + name + " closes " + ChatColor.stripColor(closing.getTitle()));
        server.callEvent(new InventoryCloseEvent(closing));
    }
}
