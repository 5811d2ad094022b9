// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private double x, y, z;
    private final float yaw;

    /**
     * Unlike Bukkit's Location, there is no pitch and no setter for the yaw.
     */
    public Location(World world, double x, double y, double z, float yaw){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public Location add(double x, double y, double z){
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Block getBlock(){return world.getBlockAt(this);}

    public World getWorld(){return world;}

    public float getYaw(){return yaw;}

    public int getBlockX(){return (int) Math.floor(x);}

    public int getBlockY(){return (int) Math.floor(y);}

    public int getBlockZ(){return (int) Math.floor(z);}

    public Location clone(){return new Location(world, x, y, z, yaw);}

}
