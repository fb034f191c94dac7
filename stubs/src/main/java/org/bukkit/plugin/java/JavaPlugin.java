// Stand-in for the Bukkit API's JavaPlugin: what a plugin's main class takes from the server.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {

    // Set by the server before it creates the plugin.
    static StandInServer cargando;

    private final StandInServer server = cargando;
    private FileConfiguration config;

    public PluginDescriptionFile getDescription(){
        return server.description;
    }

    public String getName(){
        return server.description.getName();
    }

    public File getDataFolder(){
        return server.dataFolder;
    }

    public Server getServer(){
        return server;
    }

    public PluginCommand getCommand(String name){
        return server.comandos.get(name);
    }

    public FileConfiguration getConfig(){
        if(config == null){
            reloadConfig();
        }
        return config;
    }

    /**
     * A config file that can't be read throws here, where Bukkit only logs it.
     */
    public void reloadConfig(){
        try {
            config = new FileConfiguration(new File(getDataFolder(), "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
        } catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A failed save throws UncheckedIOException; Bukkit logs it instead.
     */
    public void saveConfig(){
        try {
            getConfig().save(new File(getDataFolder(), "config.yml"));
        } catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable(){
    }

    public void onDisable(){
    }
}
