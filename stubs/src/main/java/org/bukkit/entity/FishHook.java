// Stand-in of the Bukkit API (org.bukkit.entity.FishHook).
package org.bukkit.entity;

public interface FishHook extends Entity {
}
