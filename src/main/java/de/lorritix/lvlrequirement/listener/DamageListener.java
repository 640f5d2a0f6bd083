/*
 * Checks damage that a player deals to an entity. When the damage check is on and the held item's
 * material is configured, it first rewrites the item's lore to show the required level. It then
 * cancels the hit if the player's level does not exceed that requirement. Players with the bypass
 * permission are skipped.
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
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DamageListener implements Listener{


	private YMLManager cfgmgr = YMLManager.getInstance();
	private FileConfiguration config = cfgmgr.getConfig();
	
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		if(!(e.getDamager() instanceof Player))
			return;
		Player p = (Player) e.getDamager();
		if(p.hasPermission("levelrequirement.bypass"))
			return;
		// The flag is the cached value from YMLManager.defaults(), not read live.
		if(!cfgmgr.getDamageCheck())
			return;
		ItemStack item = p.getItemInHand();
		ItemMeta meta = item.getItemMeta();
		Material mat = item.getType();
		List<String> lore = new ArrayList<String>();
		
		// Only materials added with /lvlrq add have a key, so other items are never touched.
		if(config.contains("items." + mat.toString()))
		{
			if(meta.hasLore()){
				lore = cfgmgr.betterLore(meta.getLore(), "Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
			}else{
				lore.add("Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
			}
			meta.setLore(lore);
			// The lore is stamped before the level check, so the item shows its requirement
			// whether or not the hit is allowed.
			item.setItemMeta(meta);
			
			
			int requlvl = config.getInt("items." + mat.toString());
			// The comparison is <=, so a player at level 5 holding a level-5 item is still
			// blocked; level 6 is needed.
			if(p.getLevel() <= requlvl){
				p.sendMessage("Your level isn't high enough to use this!");
				e.setCancelled(true);
			}

		}
		
	}
	
	
}
