/*
 * Keeps the single shared config file for the plugin, plus cached copies of its four check flags.
 * setup() must run first: it creates the data folder and config.yml and loads the file, and every
 * other method uses the loaded config. defaults() fills in and caches the flags that the listeners
 * read through the getters. Item requirements are stored as "items.<MATERIAL>" keys by the command
 * and read directly by the listeners. betterLore keeps exactly one "Req. Lvl: " line at the end of
 * an item's lore.
 */
package de.lorritix.lvlrequirement;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class YMLManager {
	
	/**
	 * The instance is created eagerly, and getInstance() always returns this object.
	 */
	private static YMLManager instance = new YMLManager();
	private Plugin p;
	private File f;
	private FileConfiguration config;
	
	private boolean inventoryCheck;
	private boolean damageCheck;
	private boolean interactCheck;
	private boolean moveInventory;
	
	public static YMLManager getInstance(){
		return instance;
	}
	
	protected void setup(Plugin p){	
		this.p = p;
		if(!p.getDataFolder().exists()) 
			p.getDataFolder().mkdir();
		
		f = new File(p.getDataFolder(), "config.yml");
		// An empty file is created so that loadConfiguration and later save calls have a file to
		// work on.
		if(!f.exists()) {
			try{
				f.createNewFile();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(f);
	}
	
	public FileConfiguration getConfig(){
		return config;
	}
		
	public void save(){
		try{
			config.save(f);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves straight after each change, so one call both updates memory and writes to disk.
	 */
	public void set(String path, Object value){
		config.set(path, value);
		try{
			config.save(f);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reloads from disk before every read, so edits made to the file by hand are seen.
	 */
	public Object get(String path){
		load();
		return config.get(path);
	}
	
	public void load(){
		try{
			config.load(f);
		}catch(Exception e){
			// a failed reload keeps the current values
		}
	}
	

	/**
	 * A missing key takes its default (inventory check false; damage, interact and move checks true),
	 * a key in the file keeps its value, and every key ends up stored explicitly.
	 */
	public void defaults(){
		
		inventoryCheck = config.getBoolean("properties.enableInventoryCheck", false);
		damageCheck = config.getBoolean("properties.enableDamageCheck", true);
		interactCheck = config.getBoolean("properties.enableInteractCheck", true);
		moveInventory = config.getBoolean("properties.enableMoveInventory", true);
		
		config.set("properties.enableInventoryCheck", false);
		config.set("properties.enableDamageCheck", true);
		config.set("properties.enableInteractCheck", true);
		config.set("properties.enableMoveInventory", true);
		config.set("properties.enableInventoryCheck", inventoryCheck);
		config.set("properties.enableDamageCheck", damageCheck);
		config.set("properties.enableInteractCheck", interactCheck);
		config.set("properties.enableMoveInventory", moveInventory);
		
		inventoryCheck = config.getBoolean("properties.enableInventoryCheck");
		damageCheck = config.getBoolean("properties.enableDamageCheck");
		interactCheck = config.getBoolean("properties.enableInteractCheck");
		moveInventory = config.getBoolean("properties.enableMoveInventory");
	}
	
	/**
	 * These getters return the flags cached by the last defaults() call, not the live config
	 * values.
	 */
	public boolean getInvCheck(){
		return inventoryCheck;
	}
	public boolean getInteractCheck(){
		return interactCheck;
	}
	public boolean getDamageCheck(){
		return damageCheck;
	}
	public boolean getMoveInv(){
		return moveInventory;
	}
	
	/**
	 * For example, ["Sharp", "Req. Lvl: 3"] with "Req. Lvl: 5" becomes ["Sharp", "Req. Lvl: 5"].
	 * An identical line anywhere in the lore returns the list unchanged. The callers only pass
	 * lore from items that already have lore.
	 */
	public List<String> betterLore(List<String> loreorg, String lastlore){
		if(loreorg.contains(lastlore))
			return loreorg;
		
		if(loreorg.get(loreorg.size()-1).contains("Req. Lvl: "))
			loreorg.remove(loreorg.size()-1);
		loreorg.add(lastlore);
		
		
		return loreorg;
	}
	
}
