// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public void init(PluginDescriptionFile description, File dataFolder){
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        reloadConfig();
    }

    public void onEnable(){
    }

    public PluginDescriptionFile getDescription(){return description;}

    public PluginCommand getCommand(String name){return Bukkit.getServer().getPluginCommand(name);}

    public FileConfiguration getConfig(){return config;}

    /**
     * Unlike Bukkit, no defaults are read from the plugin's bundled config.yml.
     */
    public void reloadConfig(){config = new FileConfiguration(configFile);}

    /**
     * Bukkit logs a failed write; this throws.
     */
    public void saveConfig(){getConfig().save();}

}
