// Stand-in for a one-world Bukkit server, driven by console lines.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, World {

    private final File folder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Material> blocks = new HashMap<>();

    public StandInServer(File folder){
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception{

        StandInServer server = new StandInServer(new File("."));
        for(File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))){
            server.load(jar);
        }

        Map<String, StandInPlayer> players = new HashMap<>();
        Scanner console = new Scanner(System.in);
        while(console.hasNextLine()){
            String[] w = console.nextLine().trim().split("\\s+");
            StandInPlayer player = players.get(w[w.length > 1 ? 1 : 0]);
            if(w[0].equals("join")){
                players.put(w[1], server.join(w[1], Arrays.copyOfRange(w, 2, w.length)));
            }else if(w[0].equals("give")){
                player.hand = new ItemStack(Material.valueOf(w[2]));
                player.hand.setAmount(Integer.parseInt(w[3]));
            }else if(w[0].equals("as")){
                server.dispatch(player, Arrays.copyOfRange(w, 2, w.length));
            }else if(w[0].equals("move")){
                server.move(player, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Float.parseFloat(w[5]));
            }else{
                server.dispatch(System.out::println, w);
            }
        }

    }

    public void load(File jarOrClasses) throws Exception{

        ClassLoader loader = new URLClassLoader(new URL[]{jarOrClasses.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for(String name : ((Map<String, ?>) yml.get("commands")).keySet()){
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
        plugin.init(new PluginDescriptionFile(yml), new File(folder, "plugins/" + yml.get("name")));
        plugin.onEnable();

    }

    public StandInPlayer join(String name, String... permissions){return new StandInPlayer(name, permissions);}

    public void dispatch(CommandSender sender, String... line){
        // An unknown command name fails with a NullPointerException here, where Bukkit's
        // dispatchCommand returns false.
        commands.get(line[0]).execute(sender, line[0], Arrays.copyOfRange(line, 1, line.length));
    }

    public void move(StandInPlayer player, double x, double y, double z, float yaw) throws Exception{
        player.location = new Location(this, x, y, z, yaw);
        PlayerMoveEvent event = new PlayerMoveEvent(player);
        for(Listener listener : listeners){
            for(Method method : listener.getClass().getMethods()){
                // Every public annotated method whose first parameter accepts the event is called,
                // with none of Bukkit's priorities or cancellation.
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
                    method.invoke(listener, event);
                }
            }
        }
    }

    public PluginManager getPluginManager(){return this;}

    /**
     * The plugin argument is ignored, unlike Bukkit, which ties listeners to it and rejects a
     * disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin){listeners.add(listener);}

    public PluginCommand getPluginCommand(String name){return commands.get(name);}

    /**
     * Any name gives this one world; Bukkit gives null for a world it lacks.
     */
    public World getWorld(String name){return this;}

    public String getName(){return "world";}

    public Block getBlockAt(Location location){
        String at = location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
        return new Block(){

            public Material getType(){return blocks.getOrDefault(at, Material.AIR);}

            public void setType(Material type){
                blocks.put(at, type);
                System.out.println("Block at " + at + " set to " + type);
            }

        };
    }

    public class StandInPlayer implements Player, PlayerInventory {

        private final String name;
        private final String[] permissions;
        private Location location = new Location(StandInServer.this, 0.5, 64, 0.5, 0);
        private ItemStack hand = new ItemStack(Material.AIR);
        public final List<String> messages = new ArrayList<>();

        StandInPlayer(String name, String... permissions){
            this.name = name;
            this.permissions = permissions;
        }

        public void sendMessage(String message){
            messages.add(message);
            System.out.println("[to " + name + "] " + message);
        }

        /**
         * Only listed permissions count; Bukkit also grants by operator status and permission
         * defaults.
         */
        public boolean hasPermission(String permission){return Arrays.asList(permissions).contains(permission);}

        public ItemStack getItemInHand(){return hand;}

        public void setItemInHand(ItemStack stack){hand = stack;}

        public PlayerInventory getInventory(){return this;}

        public Location getLocation(){return location.clone();}

        public void updateInventory(){
            System.out.println(name + " has " + hand.getAmount() + " " + hand.getType() + " in hand");
        }

        public UUID getUniqueId(){return UUID.nameUUIDFromBytes(name.getBytes());}

    }

}
