// Stand-in for a Minecraft server, the host's part only: it loads one plug-in from plugin.yml,
// runs players' commands and fires their events; main() is a console that acts for the players.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new HashMap<>();

	@SuppressWarnings("unchecked")
	public Server(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) yml.get("commands");
		for (String name : cmds.keySet()) {
			commands.put(name, new Command(name, cmds.get(name).get("usage")));
		}
		Bukkit.server = this;
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	/**
	 * Returns the server itself, whereas Bukkit's getPluginManager gives a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here; Bukkit ties each handler to its plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.put(m, listener);
			}
		}
	}

	/**
	 * Runs handlers in HashMap order and lets a handler's exception escape wrapped in
	 * InvocationTargetException, whereas Bukkit runs them by priority and logs such exceptions.
	 */
	public void callEvent(Object event) throws Exception {
		for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				h.getKey().invoke(h.getValue(), event);
			}
		}
	}

	public Player player(String name) {
		Player p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	// One console line, as the README lists them.
	public void run(String line) throws Exception {
		String[] w = line.trim().split(" +");
		if (w[0].equals("join")) {
			players.put(w[1], new Player(w[1], Arrays.asList(w).subList(2, w.length)));
			return;
		}
		Player p = player(w[w[0].equals("show") ? 1 : 0]);
		if (w[0].equals("show")) {
			System.out.println(p);
		} else if (w[1].startsWith("/")) {
			Command c = commands.get(w[1].substring(1).toLowerCase());
			if (c == null) {
				p.sendMessage("Unknown command");
			} else if (!c.executor.onCommand(p, c, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length))) {
				p.sendMessage(c.usage);
			}
		} else if (w[1].equals("hold")) {
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		} else if (w[1].equals("click")) {
			callEvent(new PlayerInteractEntityEvent(p, player(w[2])));
		} else if (w[1].equals("pickup")) {
			ItemStack item = new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
			PlayerPickupItemEvent e = new PlayerPickupItemEvent(p);
			callEvent(e);
			if (!e.isCancelled()) {
				p.getInventory().addItem(item);
			}
		} else {
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	// Takes the plug-in's jar; after each line, prints what each player received.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			for (Player p : server.players.values()) {
				for (String m : p.received) {
					System.out.println(p.getName() + " received: " + m);
				}
				p.received.clear();
			}
		}
	}
}
