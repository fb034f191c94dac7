/*
 * Handles /pfly for players who hold playerfly.admin. With no arguments it prints the full help;
 * with help it prints a shorter help; with reload it re-reads config.yml from disk. Any other
 * first argument gets an unknown-command reply, and arguments after the first are ignored.
 */
package antony.plugin.comandos;

import antony.plugin.PlayerFly;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ComandoPrincipal implements CommandExecutor {

    private PlayerFly plugin;


    public ComandoPrincipal(PlayerFly plugin){
        this.plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {

        if(!(sender instanceof Player)){
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + " You can't run commands from the console");
            // Console senders only get a console notice, and false lets Bukkit add the usage text.
            return false;
        }

        Player jugador = (Player) sender;
        FileConfiguration config = plugin.getConfig();
        String texto;

        if(!jugador.hasPermission("playerfly.admin")){
            texto = "Messages.no-permission";
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)));
            return false;
        }

        if(args.length > 0){

            // Subcommands match case-insensitively, so "RELOAD" behaves like "reload".
            if(args[0].equalsIgnoreCase("help")){
                jugador.sendMessage(ChatColor.YELLOW + "Help " + plugin.nombre + ChatColor.YELLOW + " Help");
                jugador.sendMessage(ChatColor.GRAY + "/fly " + ChatColor.YELLOW + "Turn on/off fly mode");
                jugador.sendMessage(ChatColor.GRAY + "/pfly reload " + ChatColor.YELLOW + "Reload the plugin.");
                return true;
            }

            if(args[0].equalsIgnoreCase("reload")){
                // The other classes call getConfig each time they run, so they see the reloaded
                // values immediately.
                plugin.reloadConfig();
                jugador.sendMessage(plugin.nombre + ChatColor.GREEN + " Plugin reloaded successfully");
                return true;
            }

            jugador.sendMessage(plugin.nombre + ChatColor.RED + " That command does not exist");
            // Returns true even for an unknown subcommand, so Bukkit prints no usage text on top
            // of the error reply.
            return true;

        }

        // The no-argument listing has four lines; the help subcommand prints three of them.
        jugador.sendMessage(ChatColor.YELLOW + "Help " + plugin.nombre + ChatColor.YELLOW + " Help");
        jugador.sendMessage(ChatColor.GRAY + "/fly " + ChatColor.YELLOW + "Turn on/off fly mode");
        jugador.sendMessage(ChatColor.GRAY + "/pfly {player} " + ChatColor.YELLOW + "Activate the fly to that player.");
        jugador.sendMessage(ChatColor.GRAY + "/pfly reload " + ChatColor.YELLOW + "Reload the plugin.");

        return true;
    }

}
