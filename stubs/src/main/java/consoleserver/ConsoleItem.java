// Stand-in of an item lying in a Minecraft world (part of the console server).
package consoleserver;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

class ConsoleItem implements Item {
    private final UUID uuid = UUID.randomUUID();
    private final ConsoleWorld world;
    private final Location location;
    private final ItemStack stack;

    ConsoleItem(ConsoleWorld world, Location location, ItemStack stack) {
        this.world = world;
        this.location = location.clone();
        this.stack = stack.clone();
    }

    @Override
    public ItemStack getItemStack() {
        return stack.clone();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void remove() {
        world.items.remove(this);
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return stack.getType().name();
    }
}
