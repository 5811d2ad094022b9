// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {

    private final Map<?, ?> yml;

    public PluginDescriptionFile(Map<?, ?> yml){this.yml = yml;}

    /**
     * A missing key gives the text null here; Bukkit rejects such a file.
     */
    public String getName(){return "" + yml.get("name");}

    public String getVersion(){return "" + yml.get("version");}

}
