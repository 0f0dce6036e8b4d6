// Stand-in of the Bukkit API (org.bukkit.plugin.PluginManager).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Each method of the listener marked @EventHandler receives the events of its parameter's type. */
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    Plugin getPlugin(String name);

    void enablePlugin(Plugin plugin);

    /** Calls the plug-in's onDisable; its listeners then receive no more events. */
    void disablePlugin(Plugin plugin);
}
