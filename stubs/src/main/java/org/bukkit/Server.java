// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    World getWorld(String name);

    PluginCommand getPluginCommand(String name);

}
