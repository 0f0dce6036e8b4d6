package me.calrovo.Obelisk.Passives;

import org.bukkit.event.Listener;

/**
 * Declares no event handlers, so registering it reacts to no events.
 */
public class FocusEntropyListener implements Listener {
}
