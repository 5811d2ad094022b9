/*
 * Prepares the plugin on enable: it seeds the config if needed, caches the colored messages and
 * the block-removal flag in static fields, then registers CMDscaffold and ScaffoldListener, which
 * read those fields and share the scaffoldUsers list.
 */
package de.dordalor.scaffold;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Held only in memory, so it starts empty on every enable and nothing persists across
     * restarts.
     */
    public static ArrayList<UUID> scaffoldUsers = new ArrayList<>();
    public static String prefix;
    public static String noperms;
    public static String consolesender;
    public static String enabled;
    public static String disabled;
    public static boolean removeblocks;

    @Override
    public void onEnable(){

        System.out.println("["+getDescription().getName()+"] Enabled "+getDescription().getName()+" v"+getDescription().getVersion());

        // Runs before the executor and listener are registered, so the static fields are set
        // before either can read them.
        handleConfig();

        getCommand("scaffold").setExecutor(new CMDscaffold());
        Bukkit.getServer().getPluginManager().registerEvents(new ScaffoldListener(),this);

    }

    private void handleConfig(){

        // Defaults are written only when the prefix key is absent, so a file that has a prefix is
        // kept as it is even if other keys are missing.
        if(getConfig().getString("prefix") == null){

            getConfig().set("prefix","&7[&cScaffold&7]");
            getConfig().set("remove-placed-blocks-from-inventory",true);
            getConfig().set("messages.toggled-on","%PREFIX% &aYou successfully enabled scaffoldwalk!");
            getConfig().set("messages.toggled-off","%PREFIX% &aYou successfully disabled scaffoldwalk!");
            getConfig().set("messages.no-permissions","%PREFIX% &cYou dont have permissions to do that!");
            getConfig().set("messages.console-sender","%PREFIX% &cYou have to be a player to do that!");

            saveConfig();
            reloadConfig();

        }

        prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
        // '&' codes are translated first, then %PREFIX% is replaced by the already colored prefix,
        // so the default toggled-on text becomes a gray and red prefix, a space and green text.
        // Since replaceAll is used, a '$' or '\' in the prefix is read as replacement syntax.
        enabled = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.toggled-on")).replaceAll("%PREFIX%",prefix);
        disabled = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.toggled-off")).replaceAll("%PREFIX%",prefix);
        noperms = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.no-permissions")).replaceAll("%PREFIX%",prefix);
        consolesender = ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.console-sender")).replaceAll("%PREFIX%",prefix);
        removeblocks = getConfig().getBoolean("remove-placed-blocks-from-inventory");

    }

}
