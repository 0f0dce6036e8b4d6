// Stand-in of a Minecraft server's open window (part of the console server).
package consoleserver;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

class ConsoleView extends InventoryView {
    private final ConsoleInventory top;
    private final ConsolePlayer player;

    ConsoleView(ConsoleInventory top, ConsolePlayer player) {
        this.top = top;
        this.player = player;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    @Override
    public String getTitle() {
        return top.title;
    }
}
