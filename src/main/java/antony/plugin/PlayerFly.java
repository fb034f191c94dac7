/*
 * Manages player flight for the server. On enable it logs a startup line, binds the pfly and fly
 * commands to their executors, writes the default config.yml if the file does not exist, registers
 * the world-change listener, and checks over HTTP for a newer published version. The nombre prefix
 * and the plugin config are shared with the executors and the listener through the plugin
 * reference each one receives.
 */
package antony.plugin;

import antony.plugin.comandos.ComandoFly;
import antony.plugin.comandos.ComandoPrincipal;
import antony.plugin.eventos.CambiaDemundo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerFly extends JavaPlugin {

     public String rutaConfig;
    public String latestversion;
    /**
     * Field initializers run in textual order, so pdffile must stay above version, which reads
     * from it.
     */
    PluginDescriptionFile pdffile = this.getDescription();
    public String version = pdffile.getVersion();
    /**
     * Coloured, bracketed plugin name used as the prefix for console and chat messages in every
     * class here.
     */
    public String nombre = ChatColor.GRAY + "[" + ChatColor.BLUE + this.getName() + ChatColor.GRAY + "]";


    @Override
    public void onEnable(){
        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.WHITE + " Enable Plugin (Version: " + ChatColor.WHITE + version + ")");
        registrarComandos();
        registerConfig();
        registerEventos();
        // The update check runs on the enabling thread, so enable can wait up to the connect
        // timeout plus the read timeout.
        updateChecker();
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.WHITE + " Disable Plugin (Version: " + ChatColor.WHITE + version + ")");
    }

    public void registrarComandos(){

        getCommand("pfly").setExecutor(new ComandoPrincipal(this));
        getCommand("fly").setExecutor(new ComandoFly(this));

    }

    public void registerConfig(){

        File config = new File(this.getDataFolder(), "config.yml");
        rutaConfig = config.getPath();
        // copyDefaults merges the bundled defaults and saveConfig writes them out; an existing
        // file is left alone, so edits an admin made to it are kept.
        if (!config.exists()) {
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }

    }

   public void registerEventos(){
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new CambiaDemundo(this), this);
    }

    // Compares the running version with the latest one published on Spigot
    public void updateChecker(){

        // The base can be overridden through the playerfly.update-url system property; the numeric
        // resource id is appended to it as text.
        try { URL url = new URL(System.getProperty("playerfly.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + 100063);

        HttpURLConnection con = (HttpURLConnection) url.openConnection();

        // In ms, applied separately to connecting and to reading.
        int timeout = 1250;
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);

        // Only the first line of the response is kept, and finally disconnects even when the read
        // throws.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) { latestversion = in.readLine(); } finally { con.disconnect(); }
        // A response longer than 7 characters is not treated as a version and is ignored.
        // Otherwise any exact-string mismatch is reported as new, so running "1.5" against "1.6"
        // prints the notice, and so does running a newer build.
        if (latestversion.length() <= 7) { if (!version.equals(latestversion)) {

            Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + " There is a new version available. " + ChatColor.YELLOW + "(" + ChatColor.GRAY + latestversion + ChatColor.YELLOW + ")");
            Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + " You can download it at: " + ChatColor.WHITE + "https://www.spigotmc.org/resources/playerfly-fly-on-your-server-1-8-1-18.100063/");

        } }
        } catch (Exception ex) { Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + " Error while checking update."); }

    }


}
