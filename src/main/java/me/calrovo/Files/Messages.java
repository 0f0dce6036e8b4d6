/*
 * Manages messages.yml in the plugin's data folder, which holds the chat and item-lore strings the
 * plugin shows. setup must run first. It sets messagesFile, writes the default messages only when
 * the file does not exist yet, and then loads the file into messagesCFG. saveMessages and
 * reloadConfig work on that same field and file. Values keep their & colour codes and upper-case
 * words such as FISHNAME, FISHTIER, BIOME, WEIGHT and PRICE exactly as written, and nothing here
 * translates or substitutes them.
 */
package me.calrovo.Files;

import java.io.File;
import java.io.IOException;

import me.calrovo.PyroFishing;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

    private PyroFishing plugin = PyroFishing.getPlugin(PyroFishing.class);

    /**
     * Null until setup runs. Each setup or reloadConfig call swaps in a new object, so references
     * taken earlier go stale.
     */
    public FileConfiguration messagesCFG;
    public File messagesFile;

    /**
     * An existing messages.yml is never updated, so a default added here reaches only servers that
     * have no messages.yml yet.
     */
    public void setup() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        messagesFile = new File(plugin.getDataFolder(), "messages.yml");

        if (!messagesFile.exists()) {
            try {
                messagesFile.createNewFile();

                // The defaults are attached to an empty configuration loaded from the newly
                // created file.
                messagesCFG = YamlConfiguration.loadConfiguration(messagesFile);
                messagesCFG.addDefault("Prefix", "&3&lPyroFishing &8➤ ");
                messagesCFG.addDefault("Fish.FishNameColour", "&3&l");
                // Dotted keys nest in the YAML, so Fish.Lore.FishDescriptionColour is written as
                // FishDescriptionColour inside Lore inside Fish.
                messagesCFG.addDefault("Fish.Lore.FishDescriptionColour", "&a");
                messagesCFG.addDefault("Fish.Lore.Description", "&6&lDescription");
                messagesCFG.addDefault("Fish.Lore.Tier", "&e➤ &2Tier: &aFISHTIER");
                messagesCFG.addDefault("Fish.Lore.Biome", "&e➤ &2Biomes:");
                messagesCFG.addDefault("Fish.Lore.AllBiomes", "&e➤ &2Biomes: &aAll Biomes");
                messagesCFG.addDefault("Fish.Lore.FishBiomes", "&a★ &dBIOME");
                messagesCFG.addDefault("Fish.Lore.Weight", "&e➤ &2Weight: &aWEIGHT");
                messagesCFG.addDefault("Fish.Lore.Price", "&e➤ &2Price: &aPRICE$");
                messagesCFG.addDefault("EatFish", "&bYou have eaten a FISHNAME!");

                messagesCFG.addDefault("GUITitleColour", "&4&l");
                messagesCFG.addDefault("CaughtFish", "&bYou caught a &3FISHNAME&b!");
                messagesCFG.addDefault("SellMessage", "&9You earned &bMONEYEARNED&9$ from selling &bFISHSOLD &9Fish!");
                messagesCFG.addDefault("FinishedDailyQuest", "&aYou have completed todays quest and earned a reward!");
                messagesCFG.addDefault("NotEnoughItemsDailyQuest", "&cYou do not have enough items to hand in this quest!");

                messagesCFG.addDefault("ShopTitleInformation", "&aSell Fish Here");
                messagesCFG.addDefault("ShopLoreInformation", "&7Place fish in here then close to sell!");

                messagesCFG.addDefault("MainLevelUp", "&aYou have leveled up your Main Skill Tree to level: &2");
                
                messagesCFG.addDefault("NotEnoughEntropyUnlock", "&4You do not have enough Entropy to unlock this passive!");
                messagesCFG.addDefault("UnlockedPassive", "&aYou have unlocked the passive: &2");
                messagesCFG.addDefault("NotRequiredLevel", "&4You are not a high enough level to unlock this. You must be at least level: &c");
                messagesCFG.addDefault("PassiveUnknown", "&4This passive is currently unknown. This will come in a future update.");
                messagesCFG.addDefault("UnlockPreviousPassives", "&4This passive is locked. Learn the previous ones to unlock the true potentional of this passive.");
                messagesCFG.addDefault("CaughtFirstFish", "&aYou have caught your first fish. You can use &2/fish menu &ato further explore the world of fishing.");
                messagesCFG.addDefault("NotEnoughEntropy", "&4You do not have enough Entropy for this!");
                messagesCFG.addDefault("MaxPassivesActive", "&4You already have the maximum amount of passives active!");
                messagesCFG.addDefault("DeactivePassive", "&cYou have deactivated the passive: &4");

                messagesCFG.addDefault("PassiveMaxLevel", "&cThis passive is already max level!");
                messagesCFG.addDefault("NotEnoughSkillPoints", "&cYou do not have enough skill points to buy this!");
                messagesCFG.addDefault("BoughtSkillPointEntropy", "&aYou have upgraded your Entropy Gain to level: &2");
                messagesCFG.addDefault("BoughtSkillPointMaxPassives", "&aYou have upgraded your Max Passives to level: &2");

                messagesCFG.addDefault("Passives.DoubleFish", "&7Your passive gave you a chance to catch two fish.");
                messagesCFG.addDefault("Passives.MoreXP", "&7Your passive gave you more XP from catching a fish.");
                messagesCFG.addDefault("Passives.FissureLuck", "&7Your passive gave you 30 seconds of Luck I!");

                // Without this the defaults would stay out of the saved data and the new file
                // would be written empty.
                messagesCFG.options().copyDefaults(true);
                saveMessages();
            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the messages.yml file");
            }
        }

        // Loaded from disk on every path, so messagesCFG matches the file and has no defaults to
        // fall back on for keys removed from it.
        messagesCFG = YamlConfiguration.loadConfiguration(messagesFile);

    }

    /**
     * Overwrites messages.yml with messagesCFG. Write errors are only printed to the console and
     * never reach the caller.
     */
    public void saveMessages() {
        try {
            messagesCFG.save(messagesFile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the messages.yml file");
        }
    }

    /**
     * Replaces messagesCFG with a fresh read of the file, dropping any unsaved in-memory changes.
     */
    public void reloadConfig() {
        messagesCFG = YamlConfiguration.loadConfiguration(messagesFile);
    }

}
