/*
 * Runs the PlayerFly plugin inside StandInServer, loaded from target/classes. Each arrancar call
 * deletes the config file and serves a canned update reply from a local HTTP server while onEnable
 * runs. Standard output is captured in salida. escribir feeds console lines such as "join", "move"
 * and "<player> /cmd" to the server, then returns only what was printed since its last call, with
 * colour codes stripped.
 */
package antony.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;

class PlayerFlyTest {

    private final File config = new File("target/PlayerFly/config.yml");
    private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
    private StandInServer servidor;

    private String arrancar(String respuesta) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", intercambio -> {
            // Null gives status 500 with the body "null"; any other reply is served with 200 on
            // every path.
            intercambio.sendResponseHeaders(respuesta == null ? 500 : 200, 0);
            intercambio.getResponseBody().write(("" + respuesta).getBytes());
            intercambio.close();
        });
        http.start();
        // The listener was bound to port 0, so the real port is read back before the update URL is
        // built.
        System.setProperty("playerfly.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        config.delete();
        System.setOut(new PrintStream(salida, true));
        servidor = new StandInServer(new File("target/classes"));
        servidor.plugin.onEnable();
        // The server is stopped only after onEnable returns, so the assertions depend on the
        // update check finishing inside onEnable.
        http.stop(0);
        return escribir();
    }

    private String escribir(String... lineas) throws Exception {
        for(String linea : lineas){
            servidor.ejecutar(linea);
        }
        // Drops each section sign and the character after it, so "§aUp" becomes "Up".
        String texto = salida.toString().replaceAll("\u00A7.", "");
        salida.reset();
        return texto;
    }

    @Test
    void enableAndDisable() throws Exception {
        assertEquals("[PlayerFly] Enable Plugin (Version: 1.0)\n", arrancar("1.0"));
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("fly-on-text: '&aFly mode enabled.'"));
        servidor.plugin.onDisable();
        assertEquals("[PlayerFly] Disable Plugin (Version: 1.0)\n", escribir());
    }

    @Test
    void updateCheck() throws Exception {
        assertTrue(arrancar("9.9").contains("] There is a new version available. (9.9)\n[PlayerFly] You can download it at: "));
        // A single line means this reply produces no update notice.
        assertEquals(1, arrancar("10.20.300").split("\n").length);
        assertTrue(arrancar(null).endsWith("] Error while checking update.\n"));
    }

    @Test
    void flyTogglesAndRefuses() throws Exception {
        arrancar("1.0");
        assertEquals("ana: Fly mode enabled.\n", escribir("join ana playerfly.fly", "ana /fly"));
        assertEquals("ana: Fly mode disabled.\n", escribir("ana /fly"));
        assertEquals("[PlayerFly] You can't run commands from the console\n/fly\n", escribir("/fly"));
        // bob lacks the permission and is also in world_nether, yet gets the permission message,
        // so that check comes first.
        assertEquals("bob: You do not have permission.\nbob: /fly\n", escribir("join bob", "move bob world_nether", "bob /fly"));
        assertEquals("ana: Fly is disabled in this world.\nana: /fly\n", escribir("move ana world_nether", "ana /fly"));
    }

    @Test
    void pflyHelpReloadAndRefusals() throws Exception {
        arrancar("1.0");
        assertEquals(4, escribir("join ana playerfly.fly playerfly.admin", "ana /pfly").split("\n").length);
        assertEquals(3, escribir("ana /pfly HELP extra").split("\n").length);
        assertEquals("ana: [PlayerFly] That command does not exist\n", escribir("ana /pfly foo"));
        assertEquals("bob: You do not have permission.\nbob: /pfly [help|reload]\n", escribir("join bob", "bob /pfly"));
        assertTrue(escribir("/pfly").endsWith(" console\n/pfly [help|reload]\n"));
        // The file holds one key; with the stub FileConfiguration, keys it lacks fall back to the
        // config.yml resource defaults.
        Files.write(config.toPath(), "Messages:\n  fly-on-text: Up\n".getBytes());
        assertEquals("ana: [PlayerFly] Plugin reloaded successfully\nana: Up\n", escribir("ana /pfly reload", "ana /fly"));
        config.delete();
    }

    @Test
    void movingIntoListedWorldTakesFlightAway() throws Exception {
        arrancar("1.0");
        // Entering world_the_end leaves flight on, so the /fly below turns it off.
        escribir("join ana playerfly.fly", "ana /fly", "move ana world_the_end", "move ana world");
        assertEquals("ana: Fly mode disabled.\n", escribir("ana /fly"));
        // This re-enables flight; entering world_nether then removes it, so the next /fly enables
        // it again.
        escribir("ana /fly", "move ana world_nether", "move ana world");
        assertEquals("ana: Fly mode enabled.\n", escribir("ana /fly"));
    }
}
