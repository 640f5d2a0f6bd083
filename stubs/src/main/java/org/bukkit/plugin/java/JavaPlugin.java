package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API: the base of a plug-in's main class, set up by the stand-in server. */
public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	public void init(File dataFolder, Map<String, PluginCommand> commands){
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	@Override
	public File getDataFolder(){
		return dataFolder;
	}

	public PluginCommand getCommand(String name){
		return commands.get(name);
	}

	public void onEnable(){
	}

	public void onDisable(){
	}
}
