// Stand-in for a Bukkit server: enables a plugin jar, runs console lines until "stop", disables it.
package org.bukkit.plugin.java;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.*;

public class StandInServer implements Server, PluginManager {

    final PluginDescriptionFile description;
    final File dataFolder;
    final Map<String, PluginCommand> comandos = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Jugador> jugadores = new HashMap<>();
    public final JavaPlugin plugin;

    public StandInServer(File jar) throws Exception {
        ClassLoader cargador = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        description = new PluginDescriptionFile(cargador.getResourceAsStream("plugin.yml"));
        dataFolder = new File(jar.getParentFile(), description.getName());
        description.getCommands().forEach((nombre, datos) -> comandos.put(nombre, new PluginCommand("" + datos.get("usage"))));
        JavaPlugin.cargando = this;
        plugin = (JavaPlugin) cargador.loadClass(description.getMain()).newInstance();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]));
        server.plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String linea; (linea = in.readLine()) != null && !linea.equals("stop"); ){
            server.ejecutar(linea);
        }
        server.plugin.onDisable();
    }

    public void ejecutar(String linea) throws Exception {
        String[] palabras = linea.split(" ");
        if(palabras[0].equals("join")){
            jugadores.put(palabras[1], new Jugador(palabras));
        } else if(palabras[0].equals("move")){
            Jugador jugador = jugadores.get(palabras[1]);
            jugador.mundo = palabras[2];
            // Fires even for a move into the same world, unlike Bukkit.
            Object event = new PlayerChangedWorldEvent(jugador);
            for(Listener listener : listeners){
                // Only public methods are scanned; Bukkit also registers non-public handlers.
                for(Method metodo : listener.getClass().getMethods()){
                    if(metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterTypes()[0].isInstance(event)){
                        metodo.invoke(listener, event);
                    }
                }
            }
        } else {
            int i = palabras[0].startsWith("/") ? 0 : 1;
            CommandSender sender = i == 0 ? Bukkit.getConsoleSender() : jugadores.get(palabras[0]);
            String label = palabras[i].substring(1);
            // Labels match exactly, without aliases or case folding, unlike Bukkit's command map.
            comandos.get(label).execute(sender, label, Arrays.copyOfRange(palabras, i + 1, palabras.length));
        }
    }

    public PluginManager getPluginManager(){
        return this;
    }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, Plugin plugin){
        listeners.add(listener);
    }

    private static class Jugador implements Player {

        // "join <player> [permission ...]"
        private final String[] palabras;
        private String mundo = "world";
        private boolean vuelo;

        Jugador(String[] palabras){
            this.palabras = palabras;
        }

        public void sendMessage(String message){
            System.out.println(palabras[1] + ": " + message);
        }

        public World getWorld(){
            return () -> mundo;
        }

        /**
         * Only names listed after the player on the join line count; Bukkit also honours op status
         * and plugin.yml defaults.
         */
        public boolean hasPermission(String name){
            return Arrays.asList(palabras).subList(2, palabras.length).contains(name);
        }

        public boolean getAllowFlight(){
            return vuelo;
        }

        public void setAllowFlight(boolean flight){
            vuelo = flight;
        }
    }
}
