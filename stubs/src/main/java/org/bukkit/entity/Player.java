// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    World getWorld();

    boolean hasPermission(String name);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);
}
