// Stand-in of the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): loads a plug-in from its jar
// (or a folder laid out like one), and enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private final Server server;
    private final File pluginsFolder;

    /** The stand-in is told where the data folders go: plugins/ of the folder the server runs in. */
    public JavaPluginLoader(Server instance, File pluginsFolder) {
        server = instance;
        this.pluginsFolder = pluginsFolder;
    }

    public Plugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStreamReader reader = new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()), loader);
        return plugin;
    }

    /** A plug-in that is only a name, as a server holds one for a plug-in jar that others look for. */
    public Plugin namedPlugin(String name, String version) {
        JavaPlugin plugin = new JavaPlugin() {
        };
        plugin.init(server, new PluginDescriptionFile(new java.io.StringReader(
                "name: " + name + "\nversion: " + version + "\nmain: none\n")), new File(pluginsFolder, name), null);
        return plugin;
    }

    /**
     * No PluginEnableEvent is fired here, unlike Bukkit.
     */
    public void enablePlugin(Plugin plugin) {
        server.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(java.util.logging.Level.SEVERE, "Error occurred while enabling "
                    + plugin.getDescription().getFullName(), ex);
            disablePlugin(plugin);
        }
    }

    /**
     * Bukkit also fires PluginDisableEvent and closes the plug-in's class loader; this stub does
     * neither.
     */
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            server.getLogger().info("Disabling " + plugin.getDescription().getFullName());
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }
}
