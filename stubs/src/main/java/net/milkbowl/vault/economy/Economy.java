// Stand-in of the Vault API (net.milkbowl.vault.economy.Economy): the members the plug-in and the
// console server call. An economy plug-in registers an implementation with the ServicesManager.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    double getBalance(OfflinePlayer player);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
