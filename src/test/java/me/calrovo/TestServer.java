package me.calrovo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import consoleserver.ConsoleServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

/**
 * The console server of stubs/ in this process, loading the plug-in from target/classes as it
 * loads the jar. Actions go in as the console's lines; what it prints comes back as text.
 */
class TestServer {
	final ConsoleServer server;
	final PyroFishing plugin;
	final File dataFolder;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private int read;

	/**
	 * config holds "path: value" lines laid over the shipped config.yml before the start; the
	 * update check is pointed at a closed port of this machine unless config names it.
	 */
	TestServer(Path dir, boolean vault, String... config) throws Exception {
		dataFolder = new File(dir.toFile(), "plugins/PyroFishing");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("target/classes/config.yml"));
		// This is set before the config lines are applied, so a line can override it.
		cfg.set("Settings.Other.UpdateCheckURL", "http://localhost:9/none");
		for (String line : config) {
			// The text after the first colon is read as YAML, so "A: 5" sets an integer and a URL
			// keeps its own colons.
			cfg.set(line.substring(0, line.indexOf(':')), new Yaml().load(line.substring(line.indexOf(':') + 1)));
		}
		server = new ConsoleServer(new PrintStream(bytes, true, StandardCharsets.UTF_8), dir.resolve("plugins").toFile());
		// The config must be on disk before the start, since the plug-in reads it while enabling.
		cfg.save(new File(dataFolder, "config.yml"));
		plugin = (PyroFishing) server.start(new File("target/classes"), vault);
	}

	/** Performs the actions and returns what the server printed meanwhile. */
	String run(String... actions) {
		for (String action : actions) {
			server.perform(action);
		}
		return output();
	}

	/** What was printed since the last call. */
	String output() {
		String all = bytes.toString(StandardCharsets.UTF_8);
		// read marks how far the text has already been returned, so each call gives only the newer
		// output.
		String fresh = all.substring(read);
		read = all.length();
		return fresh;
	}

	/** Joins the player and waits for the plug-in to write its file. */
	Player join(String name) {
		// The plug-in writes a new player's defaults 60 ticks after the join.
		run("join " + name, "wait 60");
		return server.player(name);
	}

	File file(String name) {
		return new File(dataFolder, "PlayerData/" + server.player(name).getUniqueId() + ".yml");
	}

	YamlConfiguration playerFile(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** Sets values in the player's file, as an admin would edit it: pairs of path and value. */
	void set(String name, Object... pathsAndValues) throws IOException {
		YamlConfiguration fc = playerFile(name);
		// Paths and values come in pairs; an odd count runs past the end of the array and throws.
		for (int i = 0; i < pathsAndValues.length; i += 2) {
			fc.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
		}
		fc.save(file(name));
	}
}
