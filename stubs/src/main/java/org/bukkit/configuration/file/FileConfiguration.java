// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();

    /**
     * Unlike Bukkit's abstract class, this loads its own file on construction.
     */
    public FileConfiguration(File file){
        this.file = file;
        if(!file.exists()){return;}
        try(Reader reader = new FileReader(file)){
            Map<String, Object> read = new Yaml().load(reader);
            root = read == null ? root : read;
        }catch(IOException e){throw new UncheckedIOException(e);}
    }

    public void save(){
        file.getParentFile().mkdirs();
        try(Writer writer = new FileWriter(file)){
            writer.write(new Yaml().dumpAsMap(root));
        }catch(IOException e){throw new UncheckedIOException(e);}
    }

    public void set(String path, Object value){
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++){
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // Unlike Bukkit, a null value is stored rather than removing the key.
        section.put(keys[keys.length - 1], value);
    }

    public String getString(String path){return Objects.toString(get(path), null);}

    public boolean getBoolean(String path){return Boolean.TRUE.equals(get(path));}

    private Object get(String path){
        Object value = root;
        for(String key : path.split("\\.")){
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

}
