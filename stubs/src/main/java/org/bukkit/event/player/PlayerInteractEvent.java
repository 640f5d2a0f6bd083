package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a click with the hand; the item is null when the hand is empty. */
public class PlayerInteractEvent extends Event {
	private final Player player;
	private final ItemStack item;

	public PlayerInteractEvent(Player player, ItemStack item){
		this.player = player;
		this.item = item;
	}

	public Player getPlayer(){
		return player;
	}

	public ItemStack getItem(){
		return item;
	}

	public Material getMaterial(){
		return item == null ? Material.AIR : item.getType();
	}
}
