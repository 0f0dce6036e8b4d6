// Stand-in of the Bukkit API (org.bukkit.scheduler.BukkitScheduler).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task on the main thread once that many ticks have passed. */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
