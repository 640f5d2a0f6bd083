/*
 * Sets up the plugin when the server enables it. It prepares the config file through the shared
 * YMLManager, writes the default check flags to disk, registers the three level-check listeners
 * and sets the lvlrq command executor.
 */
package de.lorritix.lvlrequirement;

import de.lorritix.lvlrequirement.cmd.CommandMain;
import de.lorritix.lvlrequirement.listener.DamageListener;
import de.lorritix.lvlrequirement.listener.InventoryClick;
import de.lorritix.lvlrequirement.listener.PlayerInteract;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	private CommandMain cmd;
		
	@Override
	public void onEnable(){
		// This must run before the listeners and the command are created, because each of them
		// stores the config object in a field initializer.
		YMLManager.getInstance().setup(this);

		YMLManager.getInstance().defaults();
		// Writes the four property keys to disk, so a new file ends up holding every flag.
		YMLManager.getInstance().save();
		
		YMLManager.getInstance().defaults();
		
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new DamageListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new InventoryClick(), this);

		cmd = new CommandMain();
		getCommand("lvlrq").setExecutor(cmd);
	}
	
	@Override
	public void onDisable(){
		// Reloads the file from disk first, so what is saved is the file's current content.
		YMLManager.getInstance().load();
		YMLManager.getInstance().save();
	}
	
	
	
	
	

}
