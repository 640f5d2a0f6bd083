package org.bukkit;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a world that prints what is dropped into it. */
public class World {
	public void dropItem(Location location, ItemStack item){
		System.out.println("dropped " + item.getType() + " at " + location);
	}
}
