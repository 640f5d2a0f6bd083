package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API: a mob or a player hits something. */
public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager){
		this.damager = damager;
	}

	public Entity getDamager(){
		return damager;
	}
}
