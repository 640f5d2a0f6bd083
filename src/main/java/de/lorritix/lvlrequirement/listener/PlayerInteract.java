/*
 * Runs at HIGHEST priority on every player interaction with a held item and applies two
 * independent stages, each turned on by its own flag. The move-inventory stage moves an
 * under-level item out of the hand: into the first empty slot, or dropped three blocks above the
 * player when the inventory is full. The interact stage cancels the interaction. Both stages stamp
 * the "Req. Lvl: " lore line first. Both stages use the item and material read at the start, even
 * after the first stage has moved the item.
 */
package de.lorritix.lvlrequirement.listener;

import de.lorritix.lvlrequirement.YMLManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInteract implements Listener
{

	private YMLManager cfgmgr = YMLManager.getInstance();
	private FileConfiguration config = cfgmgr.getConfig();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		
		
		if(e.getPlayer().hasPermission("levelrequirement.bypass"))
			return;
		// An empty hand reports AIR here, so the method returns before using the held item.
		if(e.getMaterial().equals(Material.AIR))
			return;
		
		ItemStack item = e.getItem();
		ItemMeta meta = item.getItemMeta();
		Material mat = item.getType();
		
		if(cfgmgr.getMoveInv())
		{
			if(config.contains("items." + mat.toString()))
			{
				List<String> lore = new ArrayList<String>();
				
				if(meta.hasLore()){
					lore = cfgmgr.betterLore(meta.getLore(), "Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
				}else{
					lore.add("Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
				}
				meta.setLore(lore);
				item.setItemMeta(meta);	
				
				int requlvl = config.getInt("items." + mat.toString());
				if(e.getPlayer().getLevel() <= requlvl){
					// firstEmpty() gives -1 when the inventory has no free slot, so the item is
					// dropped into the world instead.
					if(e.getPlayer().getInventory().firstEmpty() == -1){
						e.getPlayer().getWorld().dropItem(e.getPlayer().getLocation().add(0, 3, 0), item);
						e.getPlayer().setItemInHand(null);
						e.getPlayer().updateInventory();
					}else{
						e.getPlayer().getInventory().setItem(e.getPlayer().getInventory().firstEmpty(), item);
						e.getPlayer().setItemInHand(null);
						e.getPlayer().updateInventory();
					}
					// The message is sent here only when the interact stage is off, so the player
					// never gets it twice for one click.
					if(!cfgmgr.getInteractCheck())
						e.getPlayer().sendMessage("Your level isn't high enough to use this!");
				}
				
			}
		}
		
		
		// This stage runs even after the first stage has cleared the hand, using the item captured
		// earlier.
		if(cfgmgr.getInteractCheck())
		{
			if(config.contains("items." + mat.toString())){
				List<String> lore = new ArrayList<String>();
				if(meta.hasLore()){
					lore = cfgmgr.betterLore(meta.getLore(), "Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
				}else{
					lore.add("Req. Lvl: " + Integer.toString(config.getInt("items." + mat.toString())));
				}
				meta.setLore(lore);
				item.setItemMeta(meta);	
				
				int requlvl = config.getInt("items." + mat.toString());
				// A player exactly at the required level is blocked, as with the other checks.
				if(e.getPlayer().getLevel() <= requlvl){
					e.getPlayer().sendMessage("Your level isn't high enough to use this!");
					e.setCancelled(true);
				}
				
			
			}
		}
	}

	
}
