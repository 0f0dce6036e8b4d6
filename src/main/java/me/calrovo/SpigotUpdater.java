package me.calrovo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update address in config.yml (Settings.Other.UpdateCheckURL, by default SpigotMC's
 * legacy update API for this resource) for the newest version, which it answers as plain text.
 */
public class SpigotUpdater {

	private JavaPlugin plugin;
	private int resourceId;
	private String latestVersion;

	public SpigotUpdater(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True when the newest version differs from the running one. A failed request throws, and the
	 * caller decides what to do with it.
	 */
	public boolean checkForUpdates() throws Exception {
		// The address is read from config.yml on every check. Any failure to build or open it is
		// thrown to the caller.
		HttpURLConnection con = (HttpURLConnection) new URL(
				plugin.getConfig().getString("Settings.Other.UpdateCheckURL")).openConnection();
		// Five seconds each for connecting and reading, so a slow address ends in an exception
		// rather than a long wait.
		con.setConnectTimeout(5000);
		con.setReadTimeout(5000);
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
			// Only the first line of the answer is read.
			latestVersion = reader.readLine();
		}
		// Any difference counts, not only a higher number. An empty answer reads as null and
		// reports no update.
		return latestVersion != null && !latestVersion.trim().equals(plugin.getDescription().getVersion());
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resourceId;
	}
}
