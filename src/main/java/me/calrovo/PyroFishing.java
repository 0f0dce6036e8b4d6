/*
 * Bukkit plugin entry point that wires up the fishing listeners and the fish command, loads the
 * config files, hooks a Vault economy, and seeds a per-player YAML file on join. Fish data is read
 * from keys of the form Fish.<tier>.<number>.<field>, numbered from 1 upward within each tier. The
 * random fish pickers count a tier's fish, then draw numbers until one fits the player's biome.
 * The fish and message getters need loadConfigManager to have run during onEnable, because both
 * config holders stay null until then.
 */
package me.calrovo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;

import me.calrovo.Extra.Commands;
import me.calrovo.Extra.MainGUI;
import me.calrovo.Extra.VersionJoin;
import me.calrovo.Files.Fish;
import me.calrovo.Files.Messages;
import me.calrovo.Files.Players;
import me.calrovo.FishBag.FishBagListener;
import me.calrovo.FishCodex.CodexEvents;
import me.calrovo.Market.MarketGUI;
import me.calrovo.Market.Sell.FishSellShop;
import me.calrovo.Obelisk.ObeliskGUIListeners;
import me.calrovo.Obelisk.Passives.FocusEntropyListener;
import me.calrovo.Obelisk.SkillTrees.MainSkillTreeListener;
import me.calrovo.Scales.ScalesGUI;
import me.calrovo.Stats.StatsGUI;

import net.milkbowl.vault.economy.Economy;

import org.apache.logging.log4j.core.appender.FileManager;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PyroFishing extends JavaPlugin implements Listener {

	private FileManager fm;
	/**
	 * Static so other classes can reach the economy; it stays null until setupEconomy finds a
	 * registered provider.
	 */
	public static Economy econ = null;
	public ArrayList<Player> CompletedDailyQuest = new ArrayList<Player>();
	private Fish fishcfg;
	private Players playerscfg;
	private Messages messagescfg;
	public HashMap<UUID, Integer> Charm1 = new HashMap<UUID, Integer>();

	public String Version = "2.2.1";
	private CatchingFish cf;
	private EatFish ef;
	private FishSellShop shop;
	private VersionJoin vj;
	private CodexEvents ce;
	private MarketGUI marketgui;
	private StatsGUI statsgui;
	private ScalesGUI scalesgui;
	private FocusEntropyListener fel;
	private FishBagListener fbl;
	private MainGUI mg;

	@Override
	public void onEnable() {
		// Registers this class so the join handler below receives PlayerJoinEvent.
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new CatchingFish(this), this);
		getServer().getPluginManager().registerEvents(new FishSellShop(this), this);
		getServer().getPluginManager().registerEvents(new EatFish(this), this);
		getServer().getPluginManager().registerEvents(new VersionJoin(this), this);
		getServer().getPluginManager().registerEvents(new CodexEvents(this), this);
		getServer().getPluginManager().registerEvents(new MarketGUI(this), this);
		getServer().getPluginManager().registerEvents(new StatsGUI(this), this);
		getServer().getPluginManager().registerEvents(new ScalesGUI(this), this);
		getServer().getPluginManager().registerEvents(new ObeliskGUIListeners(this), this);
		getServer().getPluginManager().registerEvents(new FocusEntropyListener(this), this);
		getServer().getPluginManager().registerEvents(new FishBagListener(this), this);
		getServer().getPluginManager().registerEvents(new MainGUI(this), this);
		getServer().getPluginManager().registerEvents(new MainSkillTreeListener(this), this);
		getCommand("fish").setExecutor(new Commands(this));
		// The default config is written before the fish and message configs are loaded, and both
		// happen before the economy check so the holders exist even if the plugin then disables
		// itself.
		createConfig();
		loadConfigManager();
		// Without Vault or an Economy provider the plugin disables itself and returns, so the
		// update check never runs.
		if (!setupEconomy()) {
			getLogger().severe(
					String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		SpigotUpdater updater = new SpigotUpdater(this, 47054);
		// The update check runs inline during enable, and any exception is printed rather than
		// stopping startup.
		try {
			if (updater.checkForUpdates()) {
				getLogger().info("An update was found! New version: " + updater.getLatestVersion() + " Download: "
						+ updater.getResourceURL());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds fresh Fish and Messages holders and calls setup on each, so every getter reads from
	 * these two fields afterwards.
	 */
	public void loadConfigManager() {
		// setup config files
		fishcfg = new Fish();
		messagescfg = new Messages();
		fishcfg.setup();
		messagescfg.setup();
	}

	@Override
	public void onDisable() {
	}

	/**
	 * The bundled default config.yml is copied only when no config.yml exists, so an edited file
	 * is never overwritten; failures are printed and enabling continues.
	 */
	private void createConfig() {
		try {
			if (!getDataFolder().exists()) {
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if (!file.exists()) {
				getConfig().options().copyDefaults(true);
				getConfig().options().copyHeader(true);
				saveDefaultConfig();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns false when the Vault plugin is absent, no Economy service is registered, or the
	 * registration yields a null provider; as a side effect it stores the provider in econ.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	/**
	 * Seeding runs 60 ticks after the join (about three seconds at 20 ticks per second) on the
	 * main thread, through getPlayerFile, which creates an empty file on first use.
	 */
	@EventHandler
	public void setupPlayersStats(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();

		new BukkitRunnable() {

			@Override
			public void run() {
				File file = getPlayerFile(uuid);
				FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
				// Stats.TotalFishCaught is the only marker checked, so a file that already has it
				// is left untouched even if other keys are missing.
				if (!fc.contains("Stats.TotalFishCaught")) {
					fc.set("Stats.TotalFishCaught", 0);
					fc.set("Stats.BronzeFishCaught", 0);
					fc.set("Stats.SilverFishCaught", 0);
					fc.set("Stats.GoldFishCaught", 0);
					fc.set("Stats.DiamondFishCaught", 0);
					fc.set("Stats.PlatinumFishCaught", 0);
					fc.set("Stats.MoneyMade", 0);
					fc.set("Stats.CharmsCaught", 0);
					fc.set("Stats.DeliveriesMade", 0);
					fc.set("Stats.CoralGrown", 0);
					fc.set("Stats.FishGutted", 0);

					//OBELISK
					fc.set("Skills.Passives.Entropy", 0);
					// New players start with one passive slot and CallOfTheStorm at level 1, while
					// every other passive starts at level 0 and inactive.
					fc.set("Skills.Passives.MaxActive", 1);
					fc.set("Skills.Passives.CurrentlyActive", 0);
					fc.set("Skills.SkillTree.Main.Level", 0);
					fc.set("Skills.SkillTree.Main.Experience", 0);
					fc.set("Skills.SkillTree.Main.LevelUpExperience", 1000);
					fc.set("Skills.SkillTree.Main.Skillpoints", 0);
					fc.set("Skills.SkillTree.Main.EntropyGain", 0);
					fc.set("Skills.SkillTree.Main.MaxPassives", 0);
					fc.set("Skills.SkillTree.Main.Deliveries", 0);
					
					//Passives

					fc.set("Skills.Passives.Passive.CallOfTheStorm.Level", 1);
					fc.set("Skills.Passives.Passive.CallOfTheStorm.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.CallOfTheStorm.Active", false);

					fc.set("Skills.Passives.Passive.Fissure.Level", 0);
					fc.set("Skills.Passives.Passive.Fissure.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.Fissure.Active", false);

					fc.set("Skills.Passives.Passive.Intellect.Level", 0);
					fc.set("Skills.Passives.Passive.Intellect.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.Intellect.Active", false);

					fc.set("Skills.Passives.Passive.Biome.Level", 0);
					fc.set("Skills.Passives.Passive.Biome.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.Biome.Active", false);

					fc.set("Skills.Passives.Passive.Elements.Level", 0);
					fc.set("Skills.Passives.Passive.Elements.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.Elements.Active", false);

					fc.set("Skills.Passives.Passive.SolarRage.Level", 0);
					fc.set("Skills.Passives.Passive.SolarRage.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.SolarRage.Active", false);

					fc.set("Skills.Passives.Passive.FishWhisperer.Level", 0);
					fc.set("Skills.Passives.Passive.FishWhisperer.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.FishWhisperer.Active", false);

					fc.set("Skills.Passives.Passive.Gravitas.Level", 0);
					fc.set("Skills.Passives.Passive.Gravitas.FocussedEntropy", 0);
					fc.set("Skills.Passives.Passive.Gravitas.Active", false);
					
					//fishbag
					
					fc.set("FishBag.Level", 1);
					
					// Defaults are written only in this branch; a failed save is logged with the
					// player's UUID and the join is not affected.
					try {
						fc.save(file);
					} catch (IOException e) {
						Bukkit.getServer().getLogger().log(Level.SEVERE,
								"Could not save " + uuid + "'s player file!");
						e.printStackTrace();
					}
				}
			}
		}.runTaskLater(this, 60);
	}

	/**
	 * Builds a GUI item: glowing adds a hidden level-1 Durability enchant, with the level
	 * restriction ignored, and the display name has & colour codes translated while the lore is
	 * set unchanged.
	 */
	public ItemStack createInventoryItem(String material, int amount, String displayName, ArrayList<String> lore,
			boolean glowing) {
		ItemStack item = new ItemStack(Material.matchMaterial(material), amount);
		ItemMeta itemMeta = item.getItemMeta();
		if (glowing) {
			itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
			itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);

		return item;
	}

	/**
	 * Resolves PlayerData/<uuid>.yml under the data folder; when the file is missing, an empty
	 * configuration is saved there so callers always get a file that loads.
	 */
	public File getPlayerFile(UUID uuid) {
		File playerFile = new File(this.getDataFolder() + File.separator + "PlayerData", uuid + ".yml");
		FileConfiguration playerCFG = YamlConfiguration.loadConfiguration(playerFile);
		if (!playerFile.exists()) {
			try {
				playerCFG.save(playerFile);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return playerFile;
	}

	/**
	 * These getters return the raw message text with no prefix and no colour translation, unlike
	 * getMessageConfig.
	 */
	public String fishNameColour() {
		return messagescfg.messagesCFG.getString("Fish.FishNameColour");
	}

	public String FishDescriptionColour() {
		return messagescfg.messagesCFG.getString("Fish.Lore.FishDescriptionColour");
	}

	public String fishDescription() {
		return messagescfg.messagesCFG.getString("Fish.Lore.Description");
	}

	public String fishTier() {
		return messagescfg.messagesCFG.getString("Fish.Lore.Tier");
	}

	public String fishBiome() {
		return messagescfg.messagesCFG.getString("Fish.Lore.Biome");
	}

	public String fishBiomes() {
		return messagescfg.messagesCFG.getString("Fish.Lore.FishBiomes");
	}

	public String GUITitleColours() {
		return messagescfg.messagesCFG.getString("GUITitleColour");
	}

	public String SellMessage() {
		return messagescfg.messagesCFG.getString("SellMessage");
	}

	public String FinishedDailyQuest() {
		return messagescfg.messagesCFG.getString("FinishedDailyQuest");
	}

	public String NotEnoughItemsDailyQuest() {
		return messagescfg.messagesCFG.getString("NotEnoughItemsDailyQuest");
	}

	public String ShopTitleInformation() {
		return messagescfg.messagesCFG.getString("ShopTitleInformation");
	}

	public String ShopLoreInformation() {
		return messagescfg.messagesCFG.getString("ShopLoreInformation");
	}

	public String fishWeight() {
		return messagescfg.messagesCFG.getString("Fish.Lore.Weight");
	}

	public String fishPrice() {
		return messagescfg.messagesCFG.getString("Fish.Lore.Price");
	}

	/**
	 * Adds the Prefix message in front of every path except Prefix itself and Fish.Lore.AllBiomes,
	 * then translates & codes; for example "SellMessage" becomes Prefix text followed by the sell
	 * text.
	 */
	public String getMessageConfig(String path) {
		if (path.equals("Fish.Lore.AllBiomes") || path.equals("Prefix")) {
			return ChatColor.translateAlternateColorCodes('&', messagescfg.messagesCFG.getString(path));
		} else {
			return ChatColor.translateAlternateColorCodes('&',
					messagescfg.messagesCFG.getString("Prefix") + messagescfg.messagesCFG.getString(path));
		}
	}

	/**
	 * Probes Fish.<tier>.1.Name, then 2, 3 and so on until a Name is missing; with names at 1, 2
	 * and 3 the loop stops at 4 and returns 3. A tier with no fish returns 0, and a gap in the
	 * numbering ends the count early.
	 */
	public int getAmountOfFishConfig(String tier) {
		int Count = 1;
		while (!(fishcfg.fishCFG.getString("Fish." + tier + "." + Count + ".Name") == null)) {
			Count++;
		}
		Count--;
		return Count;
	}

	/**
	 * A count of 0 makes random.nextInt(0) throw IllegalArgumentException, so every tier passed in
	 * must have at least one fish.
	 */
	public boolean checkBiomeGiveFish(Biome playerBiome, String getTier, Random random, Player player) {
		int Count = getAmountOfFishConfig(getTier);

		int fishNumber = random.nextInt(Count) + 1;
		ArrayList<Integer> Numbers = new ArrayList<Integer>();
		// When biomePassiveCheck is true for the player, the biome filter is skipped and any fish
		// of the tier counts.
		if (new CatchingFish(this).biomePassiveCheck(player)) {
			return true;
		} else {
			// draw random fish of the tier until one fits the biome or every fish was tried
			do {
				fishNumber = random.nextInt(Count) + 1;
				if (getFishAllBiomes(fishNumber, getTier)) {
					return true;
				} else {
					if (!Numbers.contains(fishNumber)) {
						Numbers.add(fishNumber);
						// A substring test against the biome enum name, so a fish with no Biomes
						// entry makes contains throw NullPointerException.
						if (getFishBiomes(getTier, fishNumber).contains(playerBiome.name())) {
							return true;
						}
					}
				}

			} while (!(Numbers.size() == Count));
		}
		return false;
	}

	/**
	 * Uses the same draw rules as checkBiomeGiveFish but returns the fish number, with 0 meaning
	 * no fish fits. Each call draws again, so the number returned need not be the fish that made
	 * an earlier check succeed.
	 */
	public int getBiomeGiveFishNumber(Biome playerBiome, String getTier, Random random, Player player) {
		int Count = getAmountOfFishConfig(getTier);

		int fishNumber = random.nextInt(Count) + 1;
		ArrayList<Integer> Numbers = new ArrayList<Integer>();
		if (new CatchingFish(this).biomePassiveCheck(player)) {
			// With the biome passive active, the first random draw is returned without any biome
			// test.
			return fishNumber;
		} else {
			do {
				fishNumber = random.nextInt(Count) + 1;
				if (getFishAllBiomes(fishNumber, getTier)) {
					return fishNumber;
				} else {
					if (!Numbers.contains(fishNumber)) {
						Numbers.add(fishNumber);
						if (getFishBiomes(getTier, fishNumber).contains(playerBiome.name())) {
							return fishNumber;
						}
					}
				}

			} while (!(Numbers.size() == Count));
		}
		return 0;
	}

	/**
	 * The fish getters below all read Fish.<tier>.<number>.<field> from the fish config.
	 */
	public String getFishBiomes(String getTier, int fishNumber) {
		return fishcfg.fishCFG.getString("Fish." + getTier + "." + fishNumber + ".Biomes");
	}

	public String getFishName(int fishNumber, String tier) {
		return fishcfg.fishCFG.getString("Fish." + tier + "." + fishNumber + ".Name");
	}

	public String getFishDescription(int fishNumber, String tier) {
		return fishcfg.fishCFG.getString("Fish." + tier + "." + fishNumber + ".Description");
	}

	/**
	 * Copies into a new list, so callers may change it; a missing EatingCommands key yields an
	 * empty list.
	 */
	public ArrayList<String> getEatingCommand(int fishNumber, String tier) {
		ArrayList<String> commands = new ArrayList<>();
		commands.addAll(fishcfg.fishCFG.getStringList("Fish." + tier + "." + fishNumber + ".EatingCommands"));
		return commands;
	}

	/**
	 * A missing DataValue reads as 0, and missing AllBiomes or Glowing flags read as false.
	 */
	public int getFishDataValue(int fishNumber, String tier) {
		return fishcfg.fishCFG.getInt("Fish." + tier + "." + fishNumber + ".DataValue");
	}

	public boolean getFishAllBiomes(int fishNumber, String tier) {
		return fishcfg.fishCFG.getBoolean("Fish." + tier + "." + fishNumber + ".AllBiomes");
	}

	public boolean getFishGlowing(int fishNumber, String tier) {
		return fishcfg.fishCFG.getBoolean("Fish." + tier + "." + fishNumber + ".Glowing");
	}

}
