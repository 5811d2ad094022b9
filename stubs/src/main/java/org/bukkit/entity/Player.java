// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {

    boolean hasPermission(String name);

    ItemStack getItemInHand();

    PlayerInventory getInventory();

    Location getLocation();

    void updateInventory();

    UUID getUniqueId();

}
