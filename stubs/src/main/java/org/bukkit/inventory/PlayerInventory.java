package org.bukkit.inventory;

/** Stand-in for the Bukkit API: 36 slots, slot 0 being the hand. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot){
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item){
		slots[slot] = item;
	}

	public int firstEmpty(){
		for(int i = 0; i < slots.length; i++)
			if(slots[i] == null)
				return i;
		return -1;
	}

	/** A stackable item joins a slot of its type (this stand-in keeps no amounts), else the first free one. */
	public void addItem(ItemStack item){
		for(ItemStack stack : slots)
			if(stack != null && stack.getType() == item.getType() && item.getType().getMaxStackSize() > 1)
				return;
		int slot = firstEmpty();
		if(slot != -1)
			slots[slot] = item;
	}
}
