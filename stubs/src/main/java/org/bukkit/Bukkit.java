// Stand-in for Bukkit's Bukkit.
package org.bukkit;

public class Bukkit {

    private static Server server;

    /**
     * Unlike Bukkit, which refuses a second server, this replaces it.
     */
    public static void setServer(Server server){Bukkit.server = server;}

    public static Server getServer(){return server;}

    public static World getWorld(String name){return server.getWorld(name);}

}
