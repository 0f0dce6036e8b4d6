/*
 * Keeps per-player data in YAML files named by UUID in a PlayerData folder under the plugin's data
 * folder. Every method gets the file through getPlayerFile, which creates an empty file if none
 * exists, then loads it again from disk, reads or changes keys, and saves. Nothing is cached
 * between calls, so each call sees what the last save wrote. Main skill-tree XP passes from
 * addMainSkillTreeXP to checkLevelUpMain, and focussed entropy raises a passive's level in
 * addEntropyToPassive. Save failures are printed and not passed back to callers.
 */
package me.calrovo.Extra;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.calrovo.PyroFishing;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerFileMethods {
	/**
	 * Used for the data folder that player files live in and for the level-up message text.
	 */
	private  PyroFishing plugin; 

	public PlayerFileMethods(PyroFishing plugin) {
		this.plugin = plugin;
	}
	

	/**
	 * Reads Stats.<stat> as an int; getInt returns 0 when the key is missing or not a number, so a
	 * new player reads 0 for every stat.
	 */
	public int getStat(UUID uuid, String stat) {
		File file = getPlayerFile(uuid);
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Stats."+stat);
	}
	/**
	 * Builds <dataFolder>/PlayerData/<uuid>.yml. When the file does not exist, saving the freshly
	 * loaded, empty configuration writes it, so callers always get a path that later loads and
	 * saves can use.
	 */
	public File getPlayerFile(UUID uuid){
		File playerFile = new File(plugin.getDataFolder()+File.separator+"PlayerData", uuid+".yml");
		FileConfiguration playerCFG = YamlConfiguration.loadConfiguration(playerFile);
		if(!playerFile.exists()){
			try {
				playerCFG.save(playerFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return playerFile;
	}
	/**
	 * Saves the new XP before the level check because checkLevelUpMain loads the file again from
	 * disk and would otherwise see the old value. Level 100 acts as the cap: at exactly 100 no
	 * level-up is tried, though XP still builds up.
	 */
	public void addMainSkillTreeXP(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Skills.SkillTree.Main.Experience", fc.getInt("Skills.SkillTree.Main.Experience")+amount);
			try {
				fc.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(fc.getInt("Skills.SkillTree.Main.Level") != 100){
				checkLevelUpMain(player);
			}
	}
	/**
	 * Gains at most one level per call. With XP 2500, LevelUpExperience 1000 and Level 3, the
	 * result is Level 4, XP 1500, LevelUpExperience 2000 and one more skill point. The leftover
	 * 1500 is below the new threshold, but any surplus only counts on a later call.
	 */
	public void checkLevelUpMain(Player player){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		if(fc.getInt("Skills.SkillTree.Main.Experience") >= fc.getInt("Skills.SkillTree.Main.LevelUpExperience")){
			fc.set("Skills.SkillTree.Main.Level", fc.getInt("Skills.SkillTree.Main.Level")+1);
			// Must run before the threshold is raised on the next line, so the old threshold is
			// subtracted; swapping them would take 2000 instead of 1000 in the example above.
			fc.set("Skills.SkillTree.Main.Experience", fc.getInt("Skills.SkillTree.Main.Experience")-fc.getInt("Skills.SkillTree.Main.LevelUpExperience"));
			fc.set("Skills.SkillTree.Main.LevelUpExperience", fc.getInt("Skills.SkillTree.Main.LevelUpExperience")+1000);
			fc.set("Skills.SkillTree.Main.Skillpoints", fc.getInt("Skills.SkillTree.Main.Skillpoints")+1);
			// The configured message text is followed directly by the new level number.
			player.sendMessage(plugin.getMessageConfig("MainLevelUp") + fc.getInt("Skills.SkillTree.Main.Level"));
		}
			// Runs whether or not a level was gained, so the file is rewritten even when nothing
			// changed.
			try {
				fc.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	/**
	 * Writes an int to any path the caller gives, replacing whatever value was stored there.
	 */
	public void setPathInt(Player player, String path, int amount){	
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set(path, amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces the point total rather than adding to it.
	 */
	public void setSkillPoints(Player player,int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Skills.SkillTree.Main.Skillpoints", amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public int getSkillPoints(Player player){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.SkillTree.Main.Skillpoints");
	}
	public int getCurrentSkillTreeXP(Player player){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.SkillTree.Main.Experience");
	}
	public int getCurrentSkillTreeLevelUpXP(Player player){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.SkillTree.Main.LevelUpExperience");
	}
	/**
	 * Only reads the limit; nothing in this class compares it with the active count.
	 */
	public int getMaxPassivesActive(Player player){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.Passives.MaxActive");
	}
	/**
	 * Generic reader for any path; a missing key gives 0.0.
	 */
	public double getPlayerFileStatDouble(Player player, String path){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getDouble(path);
	}
	public int getPlayerFileStatInt(Player player, String path){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt(path);
	}
	/**
	 * Adds to the player's pool of unspent entropy, which is kept apart from each passive's
	 * FocussedEntropy.
	 */
	public void addEntropy(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Skills.Passives.Entropy", fc.getInt("Skills.Passives.Entropy")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * No lower bound is applied, so the stored value can fall below zero.
	 */
	public void removeEntropy(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Skills.Passives.Entropy", fc.getInt("Skills.Passives.Entropy")-amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same read-add-save pattern as the other counters; a negative amount lowers the count.
	 */
	public void addTotalFishCaught(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.TotalFishCaught", fc.getInt("Stats.TotalFishCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addBronzeCaught(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.BronzeFishCaught", fc.getInt("Stats.BronzeFishCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addSilverCaught(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.SilverFishCaught", fc.getInt("Stats.SilverFishCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addGoldCaught(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.GoldFishCaught", fc.getInt("Stats.GoldFishCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addDiamondCaught(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.DiamondFishCaught", fc.getInt("Stats.DiamondFishCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addPlatinumCaught(Player player, int amount){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.PlatinumFishCaught", fc.getInt("Stats.PlatinumFishCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Kept as a double, unlike the int counters, so fractional amounts add up exactly as given.
	 */
	public void addMoneyMade(Player player, double money){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.MoneyMade", fc.getDouble("Stats.MoneyMade") + money);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addCharmsCaught(Player player, int amount) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Stats.CharmsCaught", fc.getInt("Stats.CharmsCaught")+amount);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The active counter moves by one on every call, whatever the passive's earlier state. Calling
	 * with true twice adds 2 even though the flag stays true.
	 */
	public void setPassiveActive(Player player, String passiveName, boolean active){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Skills.Passives.Passive."+passiveName+".Active", active);
		if(active){
			// Counts up with no check against MaxActive.
			fc.set("Skills.Passives.CurrentlyActive", fc.getInt("Skills.Passives.CurrentlyActive")+1);
		}else{
			fc.set("Skills.Passives.CurrentlyActive", fc.getInt("Skills.Passives.CurrentlyActive")-1);
		}
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public int getMainSkillTreeLevel(Player player){
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.SkillTree.Main.Level");
	}
	public int getTotalPassivesActive(Player player) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.Passives.CurrentlyActive");		
	}
	public int getTotalEntropy(Player player) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.Passives.Entropy");
	}
	/**
	 * Returns 0 for a passive that has never been unlocked, since unlockPassiveAbility is what
	 * first sets a level.
	 */
	public int getPassiveLevel(Player player, String passiveName) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.Passives.Passive."+passiveName+".Level");
		
	}
	public int getPassiveEntropyFocussed(Player player, String passiveName) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy");
	}
	public boolean getPassiveActive(Player player, String passiveName) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getBoolean("Skills.Passives.Passive."+passiveName+".Active");
	}
	/**
	 * Always sets level 1, so calling it on a passive at a higher level puts it back to 1.
	 */
	public void unlockPassiveAbility(Player player, String passiveName) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		fc.set("Skills.Passives.Passive."+passiveName+".Level", 1);
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * A missing FishBag.Level gives 0 slots.
	 */
	public int getFishBagSlots(Player player) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		// one inventory row of 9 slots per bag level
		return fc.getInt("FishBag.Level") * 9;
	}
	/**
	 * Adds entropy to one passive and gains at most one level per call. Each threshold doubles the
	 * one before it, from 20000 for level 2 to 640000 for level 7. A passive at level 0 or 7
	 * matches no branch, so its entropy keeps growing without any level change.
	 */
	public void addEntropyToPassive(Player player, String passiveName, int amount) {
		File file = getPlayerFile(player.getUniqueId());
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		// focussed entropy needed to reach each passive level
		int level2=20000;
		int level3=40000;
		int level4=80000;
		int level5=160000;
		int level6=320000;
		int level7=640000;
		fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy",
				fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")+amount);
		// This first save stores the added entropy, so it stays on disk even if the later save
		// fails.
		try {
			fc.save(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// getPassiveLevel loads the file from disk instead of reading fc, which gives the same
		// result here because Level has not yet changed in fc. For example, level 1 with 15000
		// stored plus 10000 added gives 25000, which reaches level 2 and leaves 5000.
		if(fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy") >= level2 && getPassiveLevel(player, passiveName) == 1){
			fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy", 
					fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")-level2);
			fc.set("Skills.Passives.Passive."+passiveName+".Level", 2);
			player.sendMessage(ChatColor.DARK_AQUA+passiveName+"'s level has increased to 2.");
		}else if(fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy") >= level3 && getPassiveLevel(player, passiveName) == 2){
				fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy", 
						fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")-level3);
				fc.set("Skills.Passives.Passive."+passiveName+".Level", 3);
				player.sendMessage(ChatColor.DARK_AQUA+passiveName+"'s level has increased to 3.");
		}else if(fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy") >= level4 && getPassiveLevel(player, passiveName) == 3){
			fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy", 
				fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")-level4);
			fc.set("Skills.Passives.Passive."+passiveName+".Level", 4);
				player.sendMessage(ChatColor.DARK_AQUA+passiveName+"'s level has increased to 4.");
		}else if(fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy") >= level5 && getPassiveLevel(player, passiveName) == 4){
			fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy", 
				fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")-level5);
			fc.set("Skills.Passives.Passive."+passiveName+".Level", 5);
				player.sendMessage(ChatColor.DARK_AQUA+passiveName+"'s level has increased to 5.");
		}else if(fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy") >= level6 && getPassiveLevel(player, passiveName) == 5){
			fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy", 
				fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")-level6);
			fc.set("Skills.Passives.Passive."+passiveName+".Level", 6);
				player.sendMessage(ChatColor.DARK_AQUA+passiveName+"'s level has increased to 6.");
		}else if(fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy") >= level7 && getPassiveLevel(player, passiveName) == 6){
			fc.set("Skills.Passives.Passive."+passiveName+".FocussedEntropy", 
				fc.getInt("Skills.Passives.Passive."+passiveName+".FocussedEntropy")-level7);
			fc.set("Skills.Passives.Passive."+passiveName+".Level", 7);
				player.sendMessage(ChatColor.DARK_AQUA+passiveName+"'s level has increased to 7.");
		}
		// Writes any level change. When no branch matched, it saves the same data a second time.
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
