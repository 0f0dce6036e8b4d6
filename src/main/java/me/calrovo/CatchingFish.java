/*
 * Turns each successful catch into one or more custom tiered fish items and applies the fishing
 * passives stored for each player. catchFish handles the event: it calls giveFish once, may call
 * it again through passiveExtraFish, and may scale the event's experience. giveFish rolls a tier
 * from configured percentages, updates stats, gives leveling XP and entropy, builds the item lore
 * and drops the item above the player. Passive state and levels are read through a new
 * PlayerFileMethods on each query.
 */
package me.calrovo;

import java.util.ArrayList;
import java.util.Random;

import me.calrovo.Extra.PlayerFileMethods;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CatchingFish implements Listener {

	/**
	 * Plugin instance that supplies the config, messages and fish tables used by every method
	 * here.
	 */
	private PyroFishing plugin;

	public CatchingFish(PyroFishing plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void catchFish(PlayerFishEvent e) {
		
		PlayerFishEvent.State state = e.getState();
		Player player = e.getPlayer();
		World world = player.getWorld();
		
		// Only the CAUGHT_FISH state does anything; casting, bites and the other states pass
		// through unchanged.
		if (state.equals(PlayerFishEvent.State.CAUGHT_FISH)) {
			
			// Asked before giveFish counts this catch, so it is true for the first catch only
			boolean firstFish = new PlayerFileMethods(plugin).getStat(player.getUniqueId(),"TotalFishCaught") == 0;
			//Gives the player a custom fish
			giveFish(player);
			
			//Check for extra fish passives (needs to be called separately as it gives extra fish)
			Random random = new Random();
			// One roll from 1 to 100 is shared by both extra-fish passives and Intellect, so a low
			// roll can trigger all of them on the same catch. Example: a roll of 4 passes
			// CallOfTheStorm level 2 (limit 6), Elements level 2 and Intellect level 1 (limit 5)
			// together.
			int chance = random.nextInt(100) + 1;
			// With this setting on, the vanilla drop is removed only when it is a cod, leaving
			// just the custom fish from giveFish. Other vanilla catches stay in place.
			if (plugin.getConfig().getBoolean("Settings.Other.DisableNormalAndCustomCatch")) {
				if (e.getCaught() instanceof Item) {
					Item caught = (Item) e.getCaught();
					ItemStack getFish = caught.getItemStack();
					if (getFish.getType() == Material.COD) {
						e.getCaught().remove();
					}
				}
			}
			// CallOfTheStorm is checked only while the world has a storm, but Elements is checked
			// on every catch, so each can add its own extra fish.
			if (world.hasStorm()) {
				passiveExtraFish("CallOfTheStorm", player, chance);
			}
			passiveExtraFish("Elements", player, chance);
			
			//Check for Intellect
			if (new PlayerFileMethods(plugin).getPassiveActive(player, "Intellect")) {
				// Each Intellect level pairs a chance with an experience multiplier, from 5% for
				// 1.1x at level 1 up to 40% for 3x at level 7. Levels outside 1 to 7 give nothing.
				if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 1) {
					if (chance <= 5) {
						// The int cast drops the fraction, so 7 experience at 1.1x becomes 7.7 and
						// then 7, and small drops may not grow at all.
						e.setExpToDrop((int) (e.getExpToDrop() * 1.1));
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 2) {
					if (chance <= 10) {
						e.setExpToDrop((int) (e.getExpToDrop() * 1.25));
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 3) {
					if (chance <= 15) {
						e.setExpToDrop((int) (e.getExpToDrop() * 1.5));
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 4) {
					if (chance <= 20) {
						e.setExpToDrop((int) (e.getExpToDrop() * 1.75));
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 5) {
					if (chance <= 25) {
						e.setExpToDrop(e.getExpToDrop() * 2);
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 6) {
					if (chance <= 30) {
						e.setExpToDrop((int) (e.getExpToDrop() * 2.25));
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Intellect") == 7) {
					if (chance <= 40) {
						e.setExpToDrop(e.getExpToDrop() * 3);
						player.sendMessage(plugin.getMessageConfig("Passives.MoreXP"));
					}
				}
			}
			
			//Catch First Fish Message
			if (firstFish) {
				// The blank lines before and after set the first-catch message apart in chat.
				player.sendMessage("");
				player.sendMessage(plugin.getMessageConfig("CaughtFirstFish"));
				player.sendMessage("");
			}
		}
	}

	/**
	 * Gives one extra custom fish when the named passive is active and the shared roll is within
	 * the level's limit: 3, 6, 10, 15, 20, 25 or 30 out of 100 for levels 1 to 7. The extra fish
	 * goes through giveFish, so it is rolled, counted and rewarded like the main catch.
	 */
	public void passiveExtraFish(String passiveName, Player player, int chance) {
		if (new PlayerFileMethods(plugin).getPassiveActive(player, passiveName)) {
			if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 1) {
				if (chance <= 3) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 2) {
				if (chance <= 6) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 3) {
				if (chance <= 10) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 4) {
				if (chance <= 15) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 5) {
				if (chance <= 20) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 6) {
				if (chance <= 25) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
				if (chance <= 30) {
					giveFish(player);
					player.sendMessage(plugin.getMessageConfig("Passives.DoubleFish"));
				}
			}
		}
	}
	
	/**
	 * Rolls its own value from 1 to 100 and returns true when the Biome passive is active and the
	 * roll is within the level's limit: 10, 20, 30, 45, 60, 75 or 95 for levels 1 to 7. An
	 * inactive passive returns false before rolling, and a level outside 1 to 7 falls through to
	 * false.
	 */
	public boolean biomePassiveCheck(Player player) {
		String passiveName = "Biome";
		
		if (!new PlayerFileMethods(plugin).getPassiveActive(player, passiveName)) {
			return false;
		}
		
		Random random = new Random();
		int chance = random.nextInt(100) + 1;
		
		if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 1) {
			if (chance <= 10) {
				return true;
			} else {
				return false;
			}
		} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 2) {
			if (chance <= 20) {
				return true;
			} else {
				return false;
			}
		} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 3) {
			if (chance <= 30) {
				return true;
			} else {
				return false;
			}
		} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 4) {
			if (chance <= 45) {
				return true;
			} else {
				return false;
			}
		} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 5) {
			if (chance <= 60) {
				return true;
			} else {
				return false;
			}
		} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 6) {
			if (chance <= 75) {
				return true;
			} else {
				return false;
			}
		} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, passiveName) == 7) {
			if (chance <= 95) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Raises the given Location object itself by two blocks and then drops the fish there, so the
	 * caller's Location is changed.
	 */
	private void dropFish(World world, Location loc, ItemStack fish) {
		loc.setY(loc.getY() + 2);
		world.dropItem(loc, fish);
	}

	public void giveFish(Player player) {
		
		player.playSound(player.getLocation(), Sound.ITEM_BOTTLE_FILL, 1, 10);
		// The biome is read at the player's own block column, not where the hook landed.
		Biome playerBiome = player.getWorld().getBiome(player.getLocation().getBlockX(), player.getLocation().getBlockZ());
		
		Random random = new Random();
		// The rarity roll uses a 1 to 1000 scale, so each whole configured percent covers ten
		// values.
		int fishRarity = random.nextInt(1000) + 1;
		ItemMeta FishMeta;
		ArrayList<String> metalore = new ArrayList<String>();

		// These are lore templates from the plugin; their WEIGHT, PRICE, FISHTIER and BIOME
		// placeholders are filled in further down.
		String Tier = plugin.fishTier();
		String FishNameColour = plugin.fishNameColour();
		String Description = plugin.fishDescription();
		String FishDescriptionColour = plugin.FishDescriptionColour();
		String Biome = plugin.fishBiome();
		String FishBiomes = plugin.fishBiomes();
		String FishWeight = plugin.fishWeight();
		// No weight is computed, so the weight line always shows question marks.
		FishWeight = FishWeight.replaceAll("WEIGHT", "???");
		String FishPrice = plugin.fishPrice();

		// The catch is counted before the tier roll, so this total grows even when a later check
		// returns without dropping a fish. catchFish's first-fish test depends on this total being
		// zero before the first call.
		new PlayerFileMethods(plugin).addTotalFishCaught(player, 1);
		
		// Each tier's upper bound is the running sum of the configured percentages times ten.
		// Example: Bronze 50, Silver 30, Gold 15, Diamond 4 and Platinum 1 give 500, 800, 950, 990
		// and 1000. Each sum is cast to int, so any fraction of a value is cut off.
		int bronzeMax = (int) (plugin.getConfig().getDouble("Settings.General.ChanceToCatch.Bronze") * 10);
		int silverMax = (int) (bronzeMax + (plugin.getConfig().getDouble("Settings.General.ChanceToCatch.Silver") * 10));
		int goldMax = (int) (silverMax + (plugin.getConfig().getDouble("Settings.General.ChanceToCatch.Gold") * 10));
		int diamondMax = (int) (goldMax + (plugin.getConfig().getDouble("Settings.General.ChanceToCatch.Diamond") * 10));
		int platinumMax = (int) (diamondMax + (plugin.getConfig().getDouble("Settings.General.ChanceToCatch.Platinum") * 10));
		
		//FishWhisperer
		if (new PlayerFileMethods(plugin).getPassiveActive(player, "FishWhisperer")) {
			if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 1) {
				platinumMax = platinumMax + 1;
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 2) {
				platinumMax = platinumMax + 2;
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 3) {
				platinumMax = platinumMax + 2;
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 4) {
				platinumMax = platinumMax + 3;
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 5) {
				platinumMax = platinumMax + 3;
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 6) {
				platinumMax = platinumMax + 4;
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "FishWhisperer") == 7) {
				platinumMax = platinumMax + 5;
			}
		}
		
		//Fissure
		boolean giveLuckPassive = false;
		// Fissure uses its own roll, separate from the rarity roll and from catchFish's chance.
		// Its limits are 5, 8, 11, 14, 17, 20 and 25 out of 100 for levels 1 to 7.
		int randomChancePassive = random.nextInt(100) + 1;
		if (new PlayerFileMethods(plugin).getPassiveActive(player, "Fissure")) {
			if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 1) {
				if (randomChancePassive <= 5) {
					giveLuckPassive = true;
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 2) {
				if (randomChancePassive <= 8) {
					giveLuckPassive = true;
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 3) {
				if (randomChancePassive <= 11) {
					giveLuckPassive = true;
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 4) {
				if (randomChancePassive <= 14) {
					giveLuckPassive = true;
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 5) {
				if (randomChancePassive <= 17) {
					giveLuckPassive = true;
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 6) {
				if (randomChancePassive <= 20) {
					giveLuckPassive = true;
				}
			} else if (new PlayerFileMethods(plugin).getPassiveLevel(player, "Fissure") == 7) {
				if (randomChancePassive <= 25) {
					giveLuckPassive = true;
				}
			}
		}
		
		// Luck is added only when the player has none, so an existing effect is neither refreshed
		// nor stacked. 600 ticks is 30 seconds at the normal 20 ticks per second, and amplifier 0
		// is level I. This runs before the tier roll, so it can apply even when no fish is
		// dropped.
		if (!player.hasPotionEffect(PotionEffectType.LUCK)) {
			if (giveLuckPassive) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, 600, 0));
				player.sendMessage(plugin.getMessageConfig("Passives.FissureLuck"));
			}
		}
		
		String getTier = null;

		// Maps the rarity roll onto the first band it falls in. A roll above platinumMax, which is
		// possible when the percentages add up to less than 100, ends the method with no fish, no
		// leveling rewards and no tier count.
		if (fishRarity <= bronzeMax) {
			getTier = "Bronze";
		} else if (fishRarity > bronzeMax && fishRarity <= silverMax) {
			getTier = "Silver";
		} else if (fishRarity > silverMax && fishRarity <= goldMax) {
			getTier = "Gold";
		} else if (fishRarity > goldMax && fishRarity <= diamondMax) {
			getTier = "Diamond";
		} else if (fishRarity > diamondMax && fishRarity <= platinumMax) {
			getTier = "Platinum";
		} else {
			return;
		}
		
		double ConfigFishPrice = plugin.getConfig().getDouble("Settings.General.Prices." + getTier + "Money");
		// The price is the configured double turned into text, so a price of 10 shows as 10.0.
		FishPrice = FishPrice.replaceAll("PRICE", ConfigFishPrice + "");
		
		// Biome gate runs before any leveling rewards, so refused catches give no entropy, skill
		// XP or tier count. The fish is drawn here, so the Biome passive is rolled once per fish.
		int fishNumber = plugin.getBiomeGiveFishNumber(playerBiome, getTier, random, player);
		if (fishNumber == 0) {
			return;
		}

		// Entropy scales with the EntropyGain skill at 2% per point. Example: 5 points give 1.1,
		// so a Silver fish gives 325 times 1.1, which is 357.5 and rounds to 358. Skill XP per
		// tier is fixed and is not scaled.
		if (plugin.getConfig().getBoolean("Settings.Features.LevelingSystem")) {
			
			double entropyGain = 1 + (new PlayerFileMethods(plugin)
					.getPlayerFileStatDouble(player, "Skills.SkillTree.Main.EntropyGain") * 0.02);
			
			double x = 0;
			// These checks repeat the tier bands used above with the same bounds, so the reward
			// and tier count match getTier.
			if (fishRarity <= bronzeMax) {
				x = 150 * entropyGain;
				new PlayerFileMethods(plugin).addMainSkillTreeXP(player, 75);
				new PlayerFileMethods(plugin).addBronzeCaught(player, 1);
			} else if (fishRarity > bronzeMax && fishRarity <= silverMax) {
				x = 325 * entropyGain;
				new PlayerFileMethods(plugin).addMainSkillTreeXP(player, 150);
				new PlayerFileMethods(plugin).addSilverCaught(player, 1);
			} else if (fishRarity > silverMax && fishRarity <= goldMax) {
				x = 900 * entropyGain;
				new PlayerFileMethods(plugin).addMainSkillTreeXP(player, 300);
				new PlayerFileMethods(plugin).addGoldCaught(player, 1);
			} else if (fishRarity > goldMax && fishRarity <= diamondMax) {
				x = 1800 * entropyGain;
				new PlayerFileMethods(plugin).addMainSkillTreeXP(player, 700);
				new PlayerFileMethods(plugin).addDiamondCaught(player, 1);
			} else if (fishRarity > diamondMax && fishRarity <= platinumMax) {
				x = 8000 * entropyGain;
				new PlayerFileMethods(plugin).addMainSkillTreeXP(player, 3000);
				new PlayerFileMethods(plugin).addPlatinumCaught(player, 1);				
			}
			// Math.round returns a long, and the round trip through a string turns it into an int.
			new PlayerFileMethods(plugin).addEntropy(player, Integer.parseInt(Math.round(x) + ""));
		}
		
		String fishName = plugin.getFishName(fishNumber, getTier);
		
		String caughtMsg = plugin.getMessageConfig("CaughtFish");
		caughtMsg = caughtMsg.replaceAll("FISHNAME", fishName);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', caughtMsg));

		// The configured data value is stored as the stack's short durability value.
		ItemStack Fish = new ItemStack(Material.COD,1,(short) plugin.getFishDataValue(fishNumber, getTier));
		FishMeta = Fish.getItemMeta();
		
		FishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', FishNameColour + fishName));
		
		//Set metalore
		metalore.add(ChatColor.translateAlternateColorCodes('&', FishDescriptionColour + plugin.getFishDescription(fishNumber, getTier)));
		// The description line added just before this one must stay first in the lore, because
		// EatFish identifies a fish by the lore line at index 0, compared without colours.
		metalore.add("");
		metalore.add(ChatColor.translateAlternateColorCodes('&', Description));
		metalore.add(ChatColor.translateAlternateColorCodes('&', Tier.replaceAll("FISHTIER", "" + getTier)));
		metalore.add(ChatColor.translateAlternateColorCodes('&', FishWeight));
		metalore.add(ChatColor.translateAlternateColorCodes('&', FishPrice));

		//Set biomes
		if (plugin.getFishAllBiomes(fishNumber, getTier)) {
			// A fish marked for all biomes gets one fixed lore line instead of the biome list.
			metalore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessageConfig("Fish.Lore.AllBiomes")));
		} else {
			metalore.add(ChatColor.translateAlternateColorCodes('&', Biome));
			String Biomes = plugin.getFishBiomes(getTier, fishNumber);
			// The biome list is one string split on a comma followed by a space, so a list
			// separated only by commas stays a single entry.
			String[] SplittedBiomes = Biomes.split(", ");

			// Walks the list from last to first, so the lore shows the biomes in the reverse of
			// their configured order.
			for (int y = SplittedBiomes.length - 1; y > -1; y--) {

				String ActualBiomes = FishBiomes.replaceAll("BIOME", SplittedBiomes[y]);
				// Upper-cases only the first character of the whole filled-in line and lower-cases
				// the rest, including the biome name and any colour code letters after the first
				// character.
				ActualBiomes = ActualBiomes.substring(0, 1).toUpperCase() + ActualBiomes.substring(1).toLowerCase();
				metalore.add(ChatColor.translateAlternateColorCodes('&', "   " + ActualBiomes));
			}
		}

		//Glowing fish
		if (plugin.getFishGlowing(fishNumber, getTier)) {
			// Unbreaking at level 1 with the level limit bypassed, together with the
			// hidden-enchants flag, gives the enchanted glint without an enchant line in the lore.
			FishMeta.addEnchant(Enchantment.DURABILITY, 1, true);
			FishMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}

		//Finishing touches with setting metalore and applying to the item
		FishMeta.setLore(metalore);
		Fish.setItemMeta(FishMeta);

		// The fish is dropped two blocks above the player rather than put into the inventory.
		dropFish(player.getWorld(), player.getLocation(), Fish);
	}
}
