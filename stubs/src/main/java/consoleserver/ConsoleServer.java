// Stand-in of a Minecraft server (the console server): not the real server, only what a plug-in
// needs to run. It loads the plug-in jar named on its command line, registers a plug-in named Vault
// with an in-memory economy (unless started with --no-vault), enables the plug-in, then reads one
// action a line from standard input, so that a person, or a file of actions, can act as players.
// Time moves only with "wait": 20 ticks are a second on a real server.
package consoleserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class ConsoleServer implements Server, PluginManager, ServicesManager, BukkitScheduler, ItemFactory {
    final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final JavaPluginLoader loader;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final ConsoleWorld world = new ConsoleWorld();
    private final Random random = new Random();
    long currentTick;
    private int nextTaskId = 1;

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[CONSOLE] " + ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server whose plug-ins keep their data folders under pluginsFolder; it prints to out. */
    public ConsoleServer(PrintStream out, File pluginsFolder) {
        this.out = out;
        this.loader = new JavaPluginLoader(this, pluginsFolder);
        logger.setUseParentHandlers(false);
        for (java.util.logging.Handler h : logger.getHandlers()) {
            logger.removeHandler(h);
        }
        ConsoleHandler handler = new ConsoleHandler() {
            @Override
            public synchronized void publish(LogRecord record) {
                out.print(getFormatter().format(record));
                out.flush();
            }
        };
        handler.setFormatter(new Formatter() {
            @Override
            public String format(LogRecord record) {
                String text = "[" + record.getLevel() + "] " + ChatColor.stripColor(record.getMessage()) + "\n";
                if (record.getThrown() != null) {
                    text += "    " + record.getThrown() + "\n";
                }
                return text;
            }
        });
        logger.addHandler(handler);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        boolean vault = !List.of(args).contains("--no-vault");
        List<String> files = new ArrayList<>(List.of(args));
        files.remove("--no-vault");
        if (files.size() != 1) {
            System.err.println("usage: java -jar console-server.jar [--no-vault] PLUGIN.jar   (actions on standard input)");
            System.exit(2);
        }
        ConsoleServer server = new ConsoleServer(System.out, new File("plugins"));
        server.start(new File(files.get(0)), vault);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            server.perform(line);
        }
        server.stop();
    }

    /** Loads and enables the plug-in, with a plug-in named Vault and its economy when vault is set. */
    public Plugin start(File pluginFile, boolean vault) throws Exception {
        if (vault) {
            Plugin vaultPlugin = loader.namedPlugin("Vault", "1.7");
            plugins.put(vaultPlugin.getName(), vaultPlugin);
            register(Economy.class, new ConsoleEconomy(), vaultPlugin, ServicePriority.Normal);
        }
        Plugin plugin = loader.loadPlugin(pluginFile);
        plugins.put(plugin.getName(), plugin);
        // Only each command's name and usage are read here. A server also registers the aliases,
        // description and permission from plugin.yml, so in this stub a command typed by its alias
        // is unknown.
        plugin.getDescription().getCommands().forEach((name, props) -> commands.put(name.toLowerCase(Locale.ROOT),
                new PluginCommand(name, props.get("usage") == null ? null : props.get("usage").toString(), plugin)));
        enablePlugin(plugin);
        return plugin;
    }

    /** Disables every plug-in, the last loaded first. */
    public void stop() {
        List<Plugin> all = new ArrayList<>(plugins.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            disablePlugin(all.get(i));
        }
        out.println("* server stopped");
    }

    /** Carries out one action line; see README for the actions. */
    public void perform(String line) {
        String[] a = line.trim().split("\\s+");
        if (line.isBlank() || line.trim().startsWith("#")) {
            return;
        }
        out.println("> " + line.trim());
        try {
            switch (a[0]) {
                case "join":
                    join(a[1]);
                    break;
                case "wait":
                    waitTicks(Long.parseLong(a[1]));
                    break;
                case "fish":
                    fish(find(a[1]));
                    break;
                case "pickup":
                    pickup(find(a[1]));
                    break;
                case "eat":
                    eat(find(a[1]), Integer.parseInt(a[2]));
                    break;
                case "give":
                    give(find(a[1]), a[2], a.length > 3 ? Integer.parseInt(a[3]) : 1);
                    break;
                case "cmd":
                    String command = line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "";
                    dispatchCommand(a[1].equalsIgnoreCase("console") ? console : find(a[1]), command);
                    break;
                case "click":
                case "shift":
                    click(find(a[1]), Integer.parseInt(a[2]), a[0].equals("shift"));
                    break;
                case "close":
                    find(a[1]).closeInventory();
                    break;
                case "show":
                    show(find(a[1]));
                    break;
                case "storm":
                    world.storm = a[1].equalsIgnoreCase("on");
                    break;
                case "biome":
                    world.biome = Biome.valueOf(a[1].toUpperCase(Locale.ROOT));
                    break;
                case "balance":
                    RegisteredServiceProvider<Economy> economy = getRegistration(Economy.class);
                    out.println("* " + a[1] + " has " + (economy == null ? "no economy" : economy.getProvider().getBalance(find(a[1]))));
                    break;
                default:
                    out.println("* unknown action: " + a[0]);
            }
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("* cannot do that: " + e.getMessage());
        }
    }

    public Player join(String name) {
        ConsolePlayer player = new ConsolePlayer(this, name, world);
        players.put(name, player);
        out.println("* " + name + " joined, UUID " + player.getUniqueId());
        callEvent(new PlayerJoinEvent(player, name + " joined the game"));
        return player;
    }

    public Player player(String name) {
        return find(name);
    }

    private ConsolePlayer find(String name) {
        ConsolePlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    public void waitTicks(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= currentTick) {
                    tasks.remove(task);
                    if (task.plugin.isEnabled() && !task.cancelled) {
                        task.runnable.run();
                    }
                }
            }
        }
    }

    /** The player reels in a vanilla cod; what the event leaves on the hook lands at the player. */
    private void fish(ConsolePlayer player) {
        ConsoleItem caught = (ConsoleItem) world.dropItem(player.getLocation(), new ItemStack(Material.COD));
        PlayerFishEvent event = new PlayerFishEvent(player, caught, null, PlayerFishEvent.State.CAUGHT_FISH);
        event.setExpToDrop(random.nextInt(6) + 1);
        callEvent(event);
        if (event.isCancelled()) {
            caught.remove();
            out.println("* " + player.getName() + "'s catch got away");
        } else {
            out.println("* " + player.getName() + " reels in " + (world.items.contains(caught) ? "a COD" : "nothing")
                    + " and " + event.getExpToDrop() + " experience");
        }
    }

    private void pickup(ConsolePlayer player) {
        for (ConsoleItem item : new ArrayList<>(world.items)) {
            // No pickup event is fired in this stub; a server fires EntityPickupItemEvent, which a
            // listener can cancel, before an item enters the inventory.
            Map<Integer, ItemStack> left = player.getInventory().addItem(item.getItemStack());
            if (left.isEmpty()) {
                item.remove();
                out.println("* " + player.getName() + " picks up " + describe(item.getItemStack()));
            }
        }
    }

    private void eat(ConsolePlayer player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null || (item.getType() != Material.COD && item.getType() != Material.SALMON)) {
            out.println("* nothing to eat in slot " + slot);
            return;
        }
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item);
        callEvent(event);
        if (!event.isCancelled()) {
            out.println("* " + player.getName() + " eats " + describe(item));
            item.setAmount(item.getAmount() - 1);
            if (item.getAmount() == 0) {
                player.getInventory().setItem(slot, null);
            }
        }
    }

    private void give(ConsolePlayer player, String material, int amount) {
        Material type = Material.matchMaterial(material);
        if (type == null) {
            throw new IllegalArgumentException("no material " + material);
        }
        player.getInventory().addItem(new ItemStack(type, amount));
    }

    /**
     * A left click swaps the slot with the cursor; a shift click moves the slot's stack to the other
     * inventory of the window. Either happens only when no listener cancelled the click.
     */
    private void click(ConsolePlayer player, int rawSlot, boolean shift) {
        InventoryView view = player.getOpenInventory();
        if (view == null || view.getInventory(rawSlot) == null) {
            out.println("* " + player.getName() + " has no window with slot " + rawSlot + " open");
            return;
        }
        ItemStack current = view.getItem(rawSlot);
        // Only three actions are chosen here. A server reports NOTHING for an empty slot under an
        // empty cursor, and SWAP_WITH_CURSOR or a place action when slot and cursor both hold
        // items.
        InventoryAction action = shift ? InventoryAction.MOVE_TO_OTHER_INVENTORY
                : current == null ? InventoryAction.PLACE_ALL : InventoryAction.PICKUP_ALL;
        // This stub gives only QUICKBAR and CONTAINER; a server also tells ARMOR, CRAFTING and
        // RESULT slots apart.
        SlotType type = rawSlot >= view.getTopInventory().getSize() && view.convertSlot(rawSlot) < 9
                ? SlotType.QUICKBAR : SlotType.CONTAINER;
        InventoryClickEvent event = new InventoryClickEvent(view, type, rawSlot,
                shift ? ClickType.SHIFT_LEFT : ClickType.LEFT, action);
        callEvent(event);
        if (event.isCancelled() || player.getOpenInventory() != view) {
            return;
        }
        current = view.getItem(rawSlot);
        if (!shift) {
            // This is always a swap here, even for two stacks of the same kind, which a server
            // merges up to the stack limit.
            view.setItem(rawSlot, player.cursor);
            player.cursor = current == null ? null : current.clone();
        } else if (current != null) {
            Inventory other = view.getInventory(rawSlot) == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
            Map<Integer, ItemStack> left = other.addItem(current);
            view.setItem(rawSlot, left.isEmpty() ? null : left.get(0));
        }
    }

    /** Prints the open window's filled slots, then the player's inventory, by raw slot. */
    private void show(ConsolePlayer player) {
        InventoryView view = player.getOpenInventory();
        int top = 0;
        if (view == null) {
            out.println("* " + player.getName() + " has no window open; inventory by slot:");
        } else {
            top = view.getTopInventory().getSize();
            out.println("* window \"" + ChatColor.stripColor(view.getTitle()) + "\" (" + top + " slots):");
            for (int raw = 0; raw < top; raw++) {
                printSlot(raw, view.getItem(raw));
            }
            out.println("* " + player.getName() + "'s inventory:");
        }
        for (int raw = top; raw < top + 36; raw++) {
            int slot = view == null ? raw : view.convertSlot(raw);
            printSlot(raw, player.getInventory().getItem(slot));
        }
        if (player.cursor != null) {
            out.println("  cursor: " + describe(player.cursor));
        }
    }

    private void printSlot(int raw, ItemStack item) {
        if (item != null) {
            out.println("  " + raw + ": " + describe(item));
        }
    }

    private static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) {
                text.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
            }
            if (meta.hasEnchants()) {
                text.append(" (enchanted)");
            }
            if (meta.hasLore()) {
                for (String line : meta.getLore()) {
                    text.append("\n      | ").append(ChatColor.stripColor(line));
                }
            }
        }
        return text.toString();
    }

    // ----- Server

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * The name is looked up as given, but the keys were stored in lower case, so a name with
     * capitals gives null here; a server looks the name up in lower case.
     */
    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** A command that no plug-in owns is printed as "[console] command" when the console sends it. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            if (sender == console) {
                out.println("[console] " + commandLine);
            } else {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            }
            return false;
        }
        try {
            return command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The owner is not kept and the size is not checked here; a server requires a size that is a
     * multiple of 9 and returns the owner from getHolder.
     */
    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new ConsoleInventory(size, title);
    }

    @Override
    public ItemFactory getItemFactory() {
        return this;
    }

    /**
     * Every material but AIR gets the same plain meta here, while a server gives a kind fitting
     * the material, such as a skull's or a potion's meta.
     */
    @Override
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new ConsoleItemMeta();
    }

    // ----- PluginManager

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            if (method.getAnnotation(EventHandler.class) != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.plugin.isEnabled() && handlers.contains(handler)
                    && handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    logger.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                            + handler.plugin.getDescription().getFullName(), e.getCause());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        loader.enablePlugin(plugin);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        loader.disablePlugin(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
        tasks.removeIf(t -> t.plugin == plugin);
        services.values().removeIf(s -> s.getPlugin() == plugin);
    }

    // ----- ServicesManager

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // A new provider replaces the one already registered for the service, whatever the
        // priorities; a server keeps all of them, and getRegistration gives the one of highest
        // priority.
        services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    // ----- BukkitScheduler

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        Task task = new Task(nextTaskId++, plugin, runnable, currentTick + Math.max(1, delay));
        tasks.add(task);
        return task;
    }

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long due;
        boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long due) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
