package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API: an item whose meta is handed out and taken back as a copy. */
public class ItemStack {
	private final Material type;
	private final ItemMeta meta = new ItemMeta();

	public ItemStack(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	public ItemMeta getItemMeta(){
		ItemMeta copy = new ItemMeta();
		copy.setLore(meta.getLore());
		return copy;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta.setLore(meta.getLore());
	}
}
