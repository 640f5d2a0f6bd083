/*
 * Enforces the configured item levels on inventory clicks when the inventory check is on, which it
 * is not by default. The clicked slot's item gets its "Req. Lvl: " lore line updated. The click is
 * cancelled when the player's level is at or below the requirement, and the inventory is resent to
 * the client. The bypass permission skips every step.
 */
package de.lorritix.lvlrequirement.listener;

import de.lorritix.lvlrequirement.YMLManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClick implements Listener{
	
	
	private YMLManager cfgmgr = YMLManager.getInstance();
	private FileConfiguration config = cfgmgr.getConfig();
	
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e){
		// The clicker is cast to Player without an instanceof check.
		Player p = (Player) e.getWhoClicked();
		if(p.hasPermission("levelrequirement.bypass"))
			return;
		if(!cfgmgr.getInvCheck())
			return;
		ItemStack item = e.getCurrentItem();
		// clicks outside the inventory have no current item
		if(item == null)
			return;
		ItemMeta meta = item.getItemMeta();
		Material mat = item.getType();
		List<String> lore = new ArrayList<String>();
	
		// The key is the material name, so every item of that material shares one requirement,
		// whatever its name or lore.
		if(config.contains("items." + mat.toString()))
		{
			if(meta.hasLore()){
				lore = cfgmgr.betterLore(meta.getLore(), "Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
			}else{
				lore.add("Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
			
			
			int requlvl = config.getInt("items." + mat.toString());
			// The same <= rule as the damage check applies: the level must be strictly greater
			// than the stored value.
			if(p.getLevel() <= requlvl){
				p.sendMessage("Your level isn't high enough to use this!");
				e.setCancelled(true);
				// After a cancelled click the client may still show the item as moved; resending
				// the inventory brings the display back in line with the server.
				p.updateInventory();
			}
			
		}
	}
	

}
