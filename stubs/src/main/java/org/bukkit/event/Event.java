// Stand-in of the Bukkit API (org.bukkit.event.Event). The stand-in's PluginManager finds the
// handlers by their parameter type, so no HandlerList is kept.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
