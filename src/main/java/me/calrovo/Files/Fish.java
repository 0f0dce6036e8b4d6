/*
 * Creates and loads fish.yml in the plugin's data folder, which defines catchable fish grouped by
 * tier. setup must run first. It sets fishFile, and only when no file exists yet it seeds twenty
 * sample fish, four each under Bronze, Silver, Gold, Diamond and Platinum. It then always loads
 * the file from disk into fishCFG. The two public fields are the shared state other code reads and
 * edits. saveFish writes fishCFG back to fishFile and reloadConfig replaces fishCFG with a fresh
 * read, so both need setup to have set fishFile.
 */
package me.calrovo.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.calrovo.PyroFishing;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Each instance keeps its own file handle and loaded configuration, so edits made through one
 * instance are not seen by another until that one reloads from disk.
 */
public class Fish {

    /**
     * Resolved once, when the object is built, through Bukkit's lookup of the loaded plugin
     * instance by class. A Fish should therefore only be created after PyroFishing has been
     * loaded, and the data folder used in setup comes from it.
     */
    private PyroFishing plugin = PyroFishing.getPlugin(PyroFishing.class);

    /**
     * Null until setup runs, and replaced by a new object on every setup or reloadConfig call, so
     * a reference taken earlier will not see later reloads.
     */
    public FileConfiguration fishCFG;
    /**
     * Null until setup runs, so saveFish and reloadConfig both need setup called first.
     */
    public File fishFile;

    /**
     * Seeds content only on the very first run. An existing fish.yml, even one an admin has
     * trimmed or edited, is loaded as it is and never has missing keys filled back in.
     */
    public void setup() {
        // The data folder has to exist before createNewFile below, which would otherwise throw an
        // IOException because its parent directory is absent.
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        // Built on every call, whether or not the file exists, so the path is known for the final
        // load and for later saves.
        fishFile = new File(plugin.getDataFolder(), "fish.yml");

        // Only a missing file gets the sample content; this branch is skipped on every later
        // start.
        if (!fishFile.exists()) {
            try {
                // Creates an empty file. If this throws, all the defaults are skipped and only the
                // console message in the catch is shown.
                fishFile.createNewFile();

                // Loading the just-created empty file gives an empty configuration to attach the
                // defaults to.
                fishCFG = YamlConfiguration.loadConfiguration(fishFile);
                /* Example eating commands */
                ArrayList<String> example1 = new ArrayList<String>();
                // Each fish gets its own two-entry command list, with the literal word PLAYER kept
                // exactly as written. All twenty lists hold the same two strings, so a new fish
                // added here needs its own list built the same way.
                example1.add("msg PLAYER You ate this fish!");
                example1.add("feed PLAYER");

                ArrayList<String> example2 = new ArrayList<String>();
                example2.add("msg PLAYER You ate this fish!");
                example2.add("feed PLAYER");

                ArrayList<String> example3 = new ArrayList<String>();
                example3.add("msg PLAYER You ate this fish!");
                example3.add("feed PLAYER");

                ArrayList<String> example4 = new ArrayList<String>();
                example4.add("msg PLAYER You ate this fish!");
                example4.add("feed PLAYER");

                ArrayList<String> example5 = new ArrayList<String>();
                example5.add("msg PLAYER You ate this fish!");
                example5.add("feed PLAYER");

                ArrayList<String> example6 = new ArrayList<String>();
                example6.add("msg PLAYER You ate this fish!");
                example6.add("feed PLAYER");

                ArrayList<String> example7 = new ArrayList<String>();
                example7.add("msg PLAYER You ate this fish!");
                example7.add("feed PLAYER");

                ArrayList<String> example8 = new ArrayList<String>();
                example8.add("msg PLAYER You ate this fish!");
                example8.add("feed PLAYER");

                ArrayList<String> example9 = new ArrayList<String>();
                example9.add("msg PLAYER You ate this fish!");
                example9.add("feed PLAYER");

                ArrayList<String> example10 = new ArrayList<String>();
                example10.add("msg PLAYER You ate this fish!");
                example10.add("feed PLAYER");

                ArrayList<String> example11 = new ArrayList<String>();
                example11.add("msg PLAYER You ate this fish!");
                example11.add("feed PLAYER");

                ArrayList<String> example12 = new ArrayList<String>();
                example12.add("msg PLAYER You ate this fish!");
                example12.add("feed PLAYER");

                ArrayList<String> example13 = new ArrayList<String>();
                example13.add("msg PLAYER You ate this fish!");
                example13.add("feed PLAYER");

                ArrayList<String> example14 = new ArrayList<String>();
                example14.add("msg PLAYER You ate this fish!");
                example14.add("feed PLAYER");

                ArrayList<String> example15 = new ArrayList<String>();
                example15.add("msg PLAYER You ate this fish!");
                example15.add("feed PLAYER");

                ArrayList<String> example16 = new ArrayList<String>();
                example16.add("msg PLAYER You ate this fish!");
                example16.add("feed PLAYER");

                ArrayList<String> example17 = new ArrayList<String>();
                example17.add("msg PLAYER You ate this fish!");
                example17.add("feed PLAYER");

                ArrayList<String> example18 = new ArrayList<String>();
                example18.add("msg PLAYER You ate this fish!");
                example18.add("feed PLAYER");

                ArrayList<String> example19 = new ArrayList<String>();
                example19.add("msg PLAYER You ate this fish!");
                example19.add("feed PLAYER");

                ArrayList<String> example20 = new ArrayList<String>();
                example20.add("msg PLAYER You ate this fish!");
                example20.add("feed PLAYER");
                // Bronze Fish
                fishCFG.addDefault("Fish.Bronze.1.Name", "Tuna");
                // Each fish sits under Fish.<tier>.<number> with the keys Name, AllBiomes, Biomes,
                // Description, DataValue, Glowing and EatingCommands. Numbering restarts at 1 in
                // each tier, so Tuna is Fish.Bronze.1 and Eel is Fish.Silver.1.
                fishCFG.addDefault("Fish.Bronze.1.AllBiomes", false);
                // Biomes is a single comma-separated string such as OCEAN, JUNGLE rather than a
                // YAML list, and every sample fish uses that same value.
                fishCFG.addDefault("Fish.Bronze.1.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Bronze.1.Description", "Tuna? Who doesn't love tuna?");
                // DataValue is stored as an integer and is 0 for all twenty sample fish.
                fishCFG.addDefault("Fish.Bronze.1.DataValue", 0);
                fishCFG.addDefault("Fish.Bronze.1.Glowing", false);
                fishCFG.addDefault("Fish.Bronze.1.EatingCommands", example1);

                fishCFG.addDefault("Fish.Bronze.2.Name", "Piranha");
                fishCFG.addDefault("Fish.Bronze.2.AllBiomes", false);
                fishCFG.addDefault("Fish.Bronze.2.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Bronze.2.Description", "Ouch! Watch out, it bites!");
                fishCFG.addDefault("Fish.Bronze.2.DataValue", 0);
                fishCFG.addDefault("Fish.Bronze.2.Glowing", false);
                fishCFG.addDefault("Fish.Bronze.2.EatingCommands", example2);

                fishCFG.addDefault("Fish.Bronze.3.Name", "Koi");
                fishCFG.addDefault("Fish.Bronze.3.AllBiomes", false);
                fishCFG.addDefault("Fish.Bronze.3.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Bronze.3.Description", "Want to make a pond for this one?");
                fishCFG.addDefault("Fish.Bronze.3.DataValue", 0);
                fishCFG.addDefault("Fish.Bronze.3.Glowing", false);
                fishCFG.addDefault("Fish.Bronze.3.EatingCommands", example3);

                fishCFG.addDefault("Fish.Bronze.4.Name", "Bass");
                fishCFG.addDefault("Fish.Bronze.4.AllBiomes", false);
                fishCFG.addDefault("Fish.Bronze.4.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Bronze.4.Description", "Someone turn that bass up!");
                fishCFG.addDefault("Fish.Bronze.4.DataValue", 0);
                fishCFG.addDefault("Fish.Bronze.4.Glowing", false);
                fishCFG.addDefault("Fish.Bronze.4.EatingCommands", example4);
                // Silver Fish
                fishCFG.addDefault("Fish.Silver.1.Name", "Eel");
                // Silver repeats the Bronze layout with numbers 1 to 4, taking its eating commands
                // from example5 through example8.
                fishCFG.addDefault("Fish.Silver.1.AllBiomes", false);
                fishCFG.addDefault("Fish.Silver.1.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Silver.1.Description", "Absolutely shocking.");
                fishCFG.addDefault("Fish.Silver.1.DataValue", 0);
                fishCFG.addDefault("Fish.Silver.1.Glowing", false);
                fishCFG.addDefault("Fish.Silver.1.EatingCommands", example5);

                fishCFG.addDefault("Fish.Silver.2.Name", "Manta Ray");
                fishCFG.addDefault("Fish.Silver.2.AllBiomes", false);
                fishCFG.addDefault("Fish.Silver.2.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Silver.2.Description", "It's ray! No that's a fish.");
                fishCFG.addDefault("Fish.Silver.2.DataValue", 0);
                fishCFG.addDefault("Fish.Silver.2.Glowing", false);
                fishCFG.addDefault("Fish.Silver.2.EatingCommands", example6);

                fishCFG.addDefault("Fish.Silver.3.Name", "White Fish");
                fishCFG.addDefault("Fish.Silver.3.AllBiomes", false);
                fishCFG.addDefault("Fish.Silver.3.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Silver.3.Description", "I think this one is white?");
                fishCFG.addDefault("Fish.Silver.3.DataValue", 0);
                fishCFG.addDefault("Fish.Silver.3.Glowing", false);
                fishCFG.addDefault("Fish.Silver.3.EatingCommands", example7);

                fishCFG.addDefault("Fish.Silver.4.Name", "Mackerel");
                fishCFG.addDefault("Fish.Silver.4.AllBiomes", false);
                fishCFG.addDefault("Fish.Silver.4.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Silver.4.Description", "Sardines anyone?");
                fishCFG.addDefault("Fish.Silver.4.DataValue", 0);
                fishCFG.addDefault("Fish.Silver.4.Glowing", false);
                fishCFG.addDefault("Fish.Silver.4.EatingCommands", example8);
                // Gold Fish
                fishCFG.addDefault("Fish.Gold.1.Name", "Shark");
                // Gold follows the same seven-key layout, using example9 through example12.
                fishCFG.addDefault("Fish.Gold.1.AllBiomes", false);
                fishCFG.addDefault("Fish.Gold.1.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Gold.1.Description", "JAWS!");
                fishCFG.addDefault("Fish.Gold.1.DataValue", 0);
                fishCFG.addDefault("Fish.Gold.1.Glowing", false);
                fishCFG.addDefault("Fish.Gold.1.EatingCommands", example9);

                fishCFG.addDefault("Fish.Gold.2.Name", "Angler Fish");
                fishCFG.addDefault("Fish.Gold.2.AllBiomes", false);
                fishCFG.addDefault("Fish.Gold.2.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Gold.2.Description", "Glows in the dark! Spooky!");
                fishCFG.addDefault("Fish.Gold.2.DataValue", 0);
                fishCFG.addDefault("Fish.Gold.2.Glowing", false);
                fishCFG.addDefault("Fish.Gold.2.EatingCommands", example10);

                fishCFG.addDefault("Fish.Gold.3.Name", "Viper Fish");
                fishCFG.addDefault("Fish.Gold.3.AllBiomes", false);
                fishCFG.addDefault("Fish.Gold.3.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Gold.3.Description", "RUN!");
                fishCFG.addDefault("Fish.Gold.3.DataValue", 0);
                fishCFG.addDefault("Fish.Gold.3.Glowing", false);
                fishCFG.addDefault("Fish.Gold.3.EatingCommands", example11);

                fishCFG.addDefault("Fish.Gold.4.Name", "Tiger Fish");
                fishCFG.addDefault("Fish.Gold.4.AllBiomes", false);
                fishCFG.addDefault("Fish.Gold.4.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Gold.4.Description", "What about a lion?");
                fishCFG.addDefault("Fish.Gold.4.DataValue", 0);
                fishCFG.addDefault("Fish.Gold.4.Glowing", false);
                fishCFG.addDefault("Fish.Gold.4.EatingCommands", example12);
                // Diamond Fish
                fishCFG.addDefault("Fish.Diamond.1.Name", "Pyro Fish");
                // Diamond follows the same layout, using example13 through example16.
                fishCFG.addDefault("Fish.Diamond.1.AllBiomes", false);
                fishCFG.addDefault("Fish.Diamond.1.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Diamond.1.Description", "Hot to the touch! Careful!");
                fishCFG.addDefault("Fish.Diamond.1.DataValue", 0);
                fishCFG.addDefault("Fish.Diamond.1.Glowing", false);
                fishCFG.addDefault("Fish.Diamond.1.EatingCommands", example13);

                fishCFG.addDefault("Fish.Diamond.2.Name", "Altair");
                fishCFG.addDefault("Fish.Diamond.2.AllBiomes", false);
                fishCFG.addDefault("Fish.Diamond.2.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Diamond.2.Description", "Assassins creed much?");
                fishCFG.addDefault("Fish.Diamond.2.DataValue", 0);
                fishCFG.addDefault("Fish.Diamond.2.Glowing", false);
                fishCFG.addDefault("Fish.Diamond.2.EatingCommands", example14);

                fishCFG.addDefault("Fish.Diamond.3.Name", "Purple Fish");
                fishCFG.addDefault("Fish.Diamond.3.AllBiomes", false);
                fishCFG.addDefault("Fish.Diamond.3.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Diamond.3.Description", "This fish loves purple!");
                fishCFG.addDefault("Fish.Diamond.3.DataValue", 0);
                fishCFG.addDefault("Fish.Diamond.3.Glowing", false);
                fishCFG.addDefault("Fish.Diamond.3.EatingCommands", example15);

                fishCFG.addDefault("Fish.Diamond.4.Name", "Sand Fish");
                fishCFG.addDefault("Fish.Diamond.4.AllBiomes", false);
                fishCFG.addDefault("Fish.Diamond.4.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Diamond.4.Description", "The fish is sandy!");
                fishCFG.addDefault("Fish.Diamond.4.DataValue", 0);
                fishCFG.addDefault("Fish.Diamond.4.Glowing", false);
                fishCFG.addDefault("Fish.Diamond.4.EatingCommands", example16);
                // Platinum Fish
                fishCFG.addDefault("Fish.Platinum.1.Name", "Man o' War");
                // Platinum is the last tier seeded and uses example17 through example20, so the
                // twenty lists map one to one onto the twenty fish.
                fishCFG.addDefault("Fish.Platinum.1.AllBiomes", false);
                fishCFG.addDefault("Fish.Platinum.1.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Platinum.1.Description", "It's a man, of, war.");
                fishCFG.addDefault("Fish.Platinum.1.DataValue", 0);
                fishCFG.addDefault("Fish.Platinum.1.Glowing", false);
                fishCFG.addDefault("Fish.Platinum.1.EatingCommands", example17);

                fishCFG.addDefault("Fish.Platinum.2.Name", "Rainbow Trout");
                fishCFG.addDefault("Fish.Platinum.2.AllBiomes", false);
                fishCFG.addDefault("Fish.Platinum.2.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Platinum.2.Description", "It's a bird! No it's a rainbow!");
                fishCFG.addDefault("Fish.Platinum.2.DataValue", 0);
                fishCFG.addDefault("Fish.Platinum.2.Glowing", false);
                fishCFG.addDefault("Fish.Platinum.2.EatingCommands", example18);

                fishCFG.addDefault("Fish.Platinum.3.Name", "Quill Fish");
                fishCFG.addDefault("Fish.Platinum.3.AllBiomes", false);
                fishCFG.addDefault("Fish.Platinum.3.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Platinum.3.Description", "Yes.");
                fishCFG.addDefault("Fish.Platinum.3.DataValue", 0);
                fishCFG.addDefault("Fish.Platinum.3.Glowing", false);
                fishCFG.addDefault("Fish.Platinum.3.EatingCommands", example19);

                fishCFG.addDefault("Fish.Platinum.4.Name", "Cobalt Fish");
                fishCFG.addDefault("Fish.Platinum.4.AllBiomes", false);
                fishCFG.addDefault("Fish.Platinum.4.Biomes", "OCEAN, JUNGLE");
                fishCFG.addDefault("Fish.Platinum.4.Description", "The sky glows blue with this fish!");
                fishCFG.addDefault("Fish.Platinum.4.DataValue", 0);
                fishCFG.addDefault("Fish.Platinum.4.Glowing", false);
                fishCFG.addDefault("Fish.Platinum.4.EatingCommands", example20);

                // addDefault only fills the defaults section, which save does not write.
                // copyDefaults(true) turns those values into real entries, so the save below puts
                // all twenty fish into the file instead of leaving it empty.
                fishCFG.options().copyDefaults(true);
                // Writes the seeded content to disk. A failure here is reported only by saveFish's
                // own console message and never reaches the catch below.
                saveFish();
            } catch (IOException e) {
                // Reached when createNewFile fails. setup still carries on to the load below
                // rather than stopping.
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the fish.yml file");
            }
        }

        // Runs on every path, so fishCFG reflects what is on disk. After a first run this also
        // drops the defaults added above, leaving a plain configuration in which missing keys read
        // as absent instead of falling back to the sample values.
        fishCFG = YamlConfiguration.loadConfiguration(fishFile);

    }

    /**
     * Overwrites fish.yml with the whole of fishCFG, so hand edits made to the file since the last
     * load are lost.
     */
    public void saveFish() {
        try {
            // An IOException from the write is caught and reported in red on the console, never
            // thrown to the caller, so callers cannot tell whether the save succeeded.
            fishCFG.save(fishFile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the fish.yml file");
        }
    }

    /**
     * Discards any changes to fishCFG that have not been saved. No defaults are reapplied, so keys
     * deleted from the file stay missing.
     */
    public void reloadConfig() {
        // Swaps in a new configuration object instead of refreshing the old one, so code holding
        // the previous fishCFG reference keeps the old data.
        fishCFG = YamlConfiguration.loadConfiguration(fishFile);
    }

}
