// Stand-in of the Bukkit API (org.bukkit.Sound): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ITEM_BOTTLE_FILL
}
