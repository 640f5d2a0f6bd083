package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a click on a slot, or outside the inventory (no current item). */
public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, ItemStack currentItem){
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked(){
		return whoClicked;
	}

	public ItemStack getCurrentItem(){
		return currentItem;
	}
}
