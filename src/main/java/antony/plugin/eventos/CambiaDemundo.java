/*
 * Listens for players changing worlds and revokes allow-flight when the world they arrive in is
 * listed in Config.disabled-worlds, so flight granted with /fly does not carry into such worlds.
 */
package antony.plugin.eventos;

import antony.plugin.PlayerFly;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class CambiaDemundo implements Listener {

    private PlayerFly plugin;

    public CambiaDemundo(PlayerFly plugin){
        this.plugin = plugin;
    }


    @EventHandler
    public void CambioDeMundo(PlayerChangedWorldEvent event){

        Player jugador = event.getPlayer();

        FileConfiguration config = plugin.getConfig();
        List<String> mundodesactivados = config.getStringList("Config.disabled-worlds");

        // The player's world is already the destination when this event fires, and leaving a
        // disabled world does not restore flight.
        if(mundodesactivados.contains(jugador.getWorld().getName())) {
            jugador.setAllowFlight(false);
        }


    }

}
