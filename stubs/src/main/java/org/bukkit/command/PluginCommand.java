// Stand-in for the Bukkit API's PluginCommand: a command from plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage){
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor){
        this.executor = executor;
    }

    /**
     * Unlike Bukkit, skips permission checks and sends even empty usage.
     */
    public boolean execute(CommandSender sender, String label, String[] args){
        boolean hecho = executor.onCommand(sender, this, label, args);
        if(!hecho){
            sender.sendMessage(usage.replace("<command>", label));
        }
        return hecho;
    }
}
