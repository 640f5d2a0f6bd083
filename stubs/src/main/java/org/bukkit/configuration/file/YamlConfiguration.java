package org.bukkit.configuration.file;

import java.io.File;

/** Stand-in for the Bukkit API: a configuration read from a YAML file. */
public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try{
			config.load(file);
		}catch(Exception e){
			System.out.println("cannot load " + file + ": " + e);
		}
		return config;
	}
}
