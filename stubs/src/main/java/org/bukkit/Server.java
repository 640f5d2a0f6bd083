package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server: loads one plug-in from its plugin.yml (in the jar named on the command line,
 * else on the classpath) into plugins/, then acts out one line of standard input at a time until "stop".
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;

	public Server(){
		// Every new Server replaces the one Bukkit.getServer hands out, so each test gets its own;
		// Bukkit's own setServer throws once a server is already set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		ClassLoader loader = Server.class.getClassLoader();
		if(args.length > 0)
			loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, loader);
		Server server = new Server();
		server.enable(loader, new File("plugins"));
		Scanner in = new Scanner(System.in);
		boolean running = true;
		while(running && in.hasNextLine()){
			String line = in.nextLine();
			try{
				running = server.act(line);
			}catch(RuntimeException e){
				System.out.println("cannot do: " + line + " (" + e + ")");
			}
		}
		server.disable();
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		// A plugin.yml without a commands section ends in a NullPointerException here, while
		// Bukkit loads such a plug-in with no commands.
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for(String name : declared.keySet())
			commands.put(name, new PluginCommand(name));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		pluginsFolder.mkdirs();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
	}

	public void disable(){
		plugin.onDisable();
		pluginManager.unregisterAll(plugin);
	}

	/** Acts out one line; false for "stop". */
	public boolean act(String line){
		String[] w = line.trim().split(" +");
		Player p = players.get(w.length > 1 ? w[1] : "");
		switch(w[0]){
		case "stop":
			return false;
		case "join":
			players.put(w[1], new Player(w[1]));
			break;
		case "op":
			p.setOp(true);
			break;
		case "level":
			p.setLevel(Integer.parseInt(w[2]));
			break;
		case "perm":
			p.addPermission(w[2]);
			break;
		case "give":
			String[] g = line.trim().split(" +", 5);
			ItemStack item = new ItemStack(Material.valueOf(g[3]));
			if(g.length > 4){
				ItemMeta meta = item.getItemMeta();
				meta.setLore(Arrays.asList(g[4].split("\\|")));
				item.setItemMeta(meta);
			}
			p.getInventory().setItem(Integer.parseInt(g[2]), item);
			break;
		case "cmd":
			PluginCommand command = plugin.getCommand(w[2]);
			if(command == null)
				System.out.println("Unknown command");
			else
				command.execute(p != null ? p : new CommandSender(){}, w[2], Arrays.copyOfRange(w, 3, w.length));
			break;
		case "hit":
			call(new EntityDamageByEntityEvent(p != null ? p : new Entity()));
			break;
		case "click":
			call(new InventoryClickEvent(p, w[2].equals("outside") ? null : p.getInventory().getItem(Integer.parseInt(w[2]))));
			break;
		case "use":
			call(new PlayerInteractEvent(p, p.getInventory().getItem(0)));
			break;
		case "inv":
			for(int i = 0; i < 36; i++){
				ItemStack slot = p.getInventory().getItem(i);
				if(slot != null)
					System.out.println("slot " + i + ": " + slot.getType() + (slot.getItemMeta().hasLore() ? " " + slot.getItemMeta().getLore() : ""));
			}
			break;
		default:
			System.out.println("Unknown action: " + w[0]);
		}
		return true;
	}

	private void call(Event event){
		pluginManager.callEvent(event);
		System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " passed"));
	}
}
