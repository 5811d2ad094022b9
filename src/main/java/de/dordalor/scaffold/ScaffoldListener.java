/*
 * Places a block one level below the player and one block ahead along the axis they face, whenever
 * a scaffolding player moves. Each move event checks membership in Main.scaffoldUsers and the held
 * material against isValid. It then picks one of four axis offsets from the yaw, and fills the
 * target with the held material only if it is air. Each placement then calls removeBlock, which
 * takes one item from the hand when Main.removeblocks is set.
 */
package de.dordalor.scaffold;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class ScaffoldListener implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e){

        Player p = e.getPlayer();

        // Players not in the list leave after a single contains check on the list.
        if(Main.scaffoldUsers.contains(p.getUniqueId())){

            // Any held item not listed in isValid ends the handler before any block is touched.
            if(!isValid(p.getItemInHand().getType())){return;}

            // Yaw strictly between -135 and -45 offsets x by +1; for example, yaw -90 lands here.
            // A yaw of exactly -45, -135, -225 or -315 matches no branch, so nothing is placed.
            if((p.getLocation().getYaw() < -45) && (p.getLocation().getYaw() > -135)){

                if(p.getLocation().add(1,-1,0).getBlock().getType() == Material.AIR) {

                    // The world is looked up by the player's world name, and the block at the
                    // offset location takes the held item's material.
                    Bukkit.getWorld(p.getLocation().getWorld().getName()).getBlockAt(p.getLocation().add(1, -1, 0)).setType(p.getItemInHand().getType());
                    // The hand is read again after placing, so a placed block and the item removed
                    // from the hand are always the same material.
                    removeBlock(p);

                }

            }else if((p.getLocation().getYaw() < -315) || (p.getLocation().getYaw() > -45)){

                if(p.getLocation().add(0,-1,1).getBlock().getType() == Material.AIR) {

                    Bukkit.getWorld(p.getLocation().getWorld().getName()).getBlockAt(p.getLocation().add(0, -1, 1)).setType(p.getItemInHand().getType());
                    removeBlock(p);

                }

            }else if((p.getLocation().getYaw() > -315) && (p.getLocation().getYaw() < -225)){

                if(p.getLocation().add(-1,-1,0).getBlock().getType() == Material.AIR) {

                    Bukkit.getWorld(p.getLocation().getWorld().getName()).getBlockAt(p.getLocation().add(-1, -1, 0)).setType(p.getItemInHand().getType());
                    removeBlock(p);

                }

            }else if((p.getLocation().getYaw() > -225) && (p.getLocation().getYaw() < -135)){

                if(p.getLocation().add(0,-1,-1).getBlock().getType() == Material.AIR) {

                    Bukkit.getWorld(p.getLocation().getWorld().getName()).getBlockAt(p.getLocation().add(0, -1, -1)).setType(p.getItemInHand().getType());
                    removeBlock(p);

                }

            }

        }

    }

    /**
     * Returns true only for the materials in this chain of equality checks. Allowing another type
     * means adding a clause here.
     */
    private boolean isValid(Material m){

        if(m == Material.SANDSTONE ||
                m == Material.STONE ||
                m == Material.COBBLESTONE ||
                m == Material.RED_SANDSTONE ||
                m == Material.GLASS ||
                m == Material.STAINED_GLASS ||
                m == Material.STAINED_CLAY ||
                m == Material.DIAMOND_BLOCK ||
                m == Material.DIAMOND_ORE ||
                m == Material.EMERALD_BLOCK ||
                m == Material.EMERALD_ORE ||
                m == Material.GOLD_BLOCK ||
                m == Material.GOLD_ORE ||
                m == Material.LAPIS_BLOCK ||
                m == Material.LAPIS_ORE ||
                m == Material.IRON_BLOCK ||
                m == Material.IRON_ORE ||
                m == Material.REDSTONE_BLOCK ||
                m == Material.REDSTONE_ORE ||
                m == Material.COAL_BLOCK ||
                m == Material.COAL_ORE ||
                m == Material.BEDROCK ||
                m == Material.BOOKSHELF ||
                m == Material.BRICK ||
                m == Material.CAULDRON ||
                m == Material.COBBLE_WALL ||
                m == Material.COMMAND ||
                m == Material.DIRT ||
                m == Material.GRASS ||
                m == Material.ENDER_STONE ||
                m == Material.GLOWSTONE ||
                m == Material.HAY_BLOCK ||
                m == Material.TNT ||
                m == Material.ICE ||
                m == Material.JACK_O_LANTERN ||
                m == Material.PUMPKIN ||
                m == Material.WOOD ||
                m == Material.WOOD_DOUBLE_STEP ||
                m == Material.LEAVES ||
                m == Material.LEAVES_2 ||
                m == Material.LOG ||
                m == Material.LOG_2 ||
                m == Material.MELON_BLOCK ||
                m == Material.MOSSY_COBBLESTONE ||
                m == Material.MYCEL ||
                m == Material.NETHER_BRICK ||
                m == Material.NETHERRACK ||
                m == Material.SMOOTH_BRICK ||
                m == Material.OBSIDIAN ||
                m == Material.PACKED_ICE ||
                m == Material.PRISMARINE ||
                m == Material.QUARTZ_BLOCK ||
                m == Material.QUARTZ_ORE ||
                m == Material.SEA_LANTERN ||
                m == Material.SLIME_BLOCK ||
                m == Material.SNOW_BLOCK ||
                m == Material.WOOL){return true;}


        return false;

    }

    /**
     * Does nothing when removal is turned off in the config, so placement then leaves the held
     * stack unchanged.
     */
    private void removeBlock(Player p){

        if(Main.removeblocks){

            int amount = p.getInventory().getItemInHand().getAmount();
            // A stack of one is replaced with an air stack rather than set to zero, while larger
            // stacks lose one item, for example 64 becomes 63.
            if(amount == 1){

                p.getInventory().setItemInHand(new ItemStack(Material.AIR));

            }else{

                p.getItemInHand().setAmount(amount-1);

            }

            // Resends the inventory to the client so the item count it shows matches the change.
            p.updateInventory();

        }

    }

}
