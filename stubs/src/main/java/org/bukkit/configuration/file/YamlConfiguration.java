// Stand-in of the Bukkit API (org.bukkit.configuration.file.YamlConfiguration), on SnakeYAML. An
// ItemStack is written as a map tagged "==: org.bukkit.inventory.ItemStack" and read back as one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static final String TYPE_KEY = "==";

    @Override
    public String saveToString() {
        DumperOptions opts = new DumperOptions();
        opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        opts.setIndent(2);
        opts.setWidth(10000);
        Map<String, Object> values = valuesToSave();
        return values.isEmpty() ? "" : new Yaml(opts).dump(toYaml(values));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) {
        root.clear();
        Object loaded = new Yaml().load(contents);
        // A top level that is not a map leaves the configuration empty here; Bukkit throws
        // InvalidConfigurationException, as it does for malformed YAML.
        if (loaded instanceof Map) {
            root.putAll((Map<String, Object>) fromYaml(loaded));
        }
    }

    public void load(File file) throws IOException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    /** An empty configuration when the file is missing; a broken file is logged and read as empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (Exception e) {
                Bukkit.getServer().getLogger().severe("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        StringBuilder text = new StringBuilder();
        char[] buf = new char[4096];
        try (Reader in = reader) {
            for (int n; (n = in.read(buf)) > 0;) {
                text.append(buf, 0, n);
            }
            config.loadFromString(text.toString());
        } catch (Exception e) {
            Bukkit.getServer().getLogger().severe("Cannot load configuration from stream: " + e);
        }
        return config;
    }

    /**
     * Only ItemStack is tagged here; Bukkit tags any ConfigurationSerializable value.
     */
    private static Object toYaml(Object value) {
        if (value instanceof ItemStack) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put(TYPE_KEY, ItemStack.class.getName());
            out.putAll(((ItemStack) value).serialize());
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> out.put(String.valueOf(k), toYaml(v)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            ((List<?>) value).forEach(v -> out.add(toYaml(v)));
            return out;
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> out.put(String.valueOf(k), fromYaml(v)));
            // Maps tagged with another class stay maps here; Bukkit tries to rebuild them through
            // ConfigurationSerialization.
            return ItemStack.class.getName().equals(out.get(TYPE_KEY)) ? ItemStack.deserialize(out) : out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            ((List<?>) value).forEach(v -> out.add(fromYaml(v)));
            return out;
        }
        return value;
    }
}
