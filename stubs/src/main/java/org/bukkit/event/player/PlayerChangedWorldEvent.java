// Stand-in for the Bukkit API's PlayerChangedWorldEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent {

    private final Player player;

    /**
     * Unlike Bukkit's event, records no previous world.
     */
    public PlayerChangedWorldEvent(Player player){
        this.player = player;
    }

    public final Player getPlayer(){
        return player;
    }
}
