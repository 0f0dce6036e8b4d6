/*
 * Bukkit listener that holds a plugin reference but declares no event handlers.
 */
package me.calrovo.Extra;

import me.calrovo.PyroFishing;

import org.bukkit.event.Listener;

public class VersionJoin implements Listener{
	private PyroFishing plugin;
	
	public VersionJoin(PyroFishing plugin){
		this.plugin = plugin;
	}
	


}
