package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Bukkit API: the lore of an item, kept and handed out as copies. */
public class ItemMeta {
	private List<String> lore;

	public boolean hasLore(){
		return lore != null && !lore.isEmpty();
	}

	public List<String> getLore(){
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore){
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}
}
