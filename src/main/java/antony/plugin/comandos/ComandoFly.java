/*
 * Handles /fly as a toggle of the sender's allow-flight flag. It checks, in this order, that the
 * sender is a player, that they hold playerfly.fly, and that their world is not in
 * Config.disabled-worlds. Every reply is read from the Messages keys in the plugin config, with &
 * colour codes translated.
 */
package antony.plugin.comandos;

import antony.plugin.PlayerFly;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ComandoFly implements CommandExecutor {

    private PlayerFly plugin;


    public ComandoFly(PlayerFly plugin){
        this.plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
        if(!(sender instanceof Player)){
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + " You can't run commands from the console");
            // Returning false lets Bukkit also show the command's usage text.
            return false;
        }

        Player jugador = (Player) sender;
        FileConfiguration config = plugin.getConfig();
        String texto;

        if(!jugador.hasPermission("playerfly.fly")){
            texto = "Messages.no-permission";
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)));
            return false;
        }

        // The list is read from the config on every call, so a /pfly reload takes effect at once.
        List<String> mundodesactivados = config.getStringList("Config.disabled-worlds");

        if(mundodesactivados.contains(jugador.getWorld().getName())) {
            texto = "Messages.disable-world-text";
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)));
            return false;
        }

        // If flight is off it is turned on and fly-on-text is sent; otherwise it is turned off and
        // fly-off-text is sent.
        if(!jugador.getAllowFlight()) {
            jugador.setAllowFlight(true);
            texto = "Messages.fly-on-text";
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)));
        } else {
            jugador.setAllowFlight(false);
            texto = "Messages.fly-off-text";
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)));
        }


        return true;
    }
}
