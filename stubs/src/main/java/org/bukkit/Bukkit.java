// Stand-in for the Bukkit API's Bukkit: its console prints to standard output.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    public static ConsoleCommandSender getConsoleSender(){
        return System.out::println;
    }
}
