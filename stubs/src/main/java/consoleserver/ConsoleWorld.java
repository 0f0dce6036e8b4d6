// Stand-in of a Minecraft world (part of the console server): one biome everywhere, a storm or not,
// and the items lying in it.
package consoleserver;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

class ConsoleWorld implements World {
    final List<ConsoleItem> items = new ArrayList<>();
    boolean storm;
    Biome biome = Biome.OCEAN;

    @Override
    public boolean hasStorm() {
        return storm;
    }

    @Override
    public Biome getBiome(int x, int z) {
        return biome;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        ConsoleItem dropped = new ConsoleItem(this, location, item);
        items.add(dropped);
        return dropped;
    }
}
