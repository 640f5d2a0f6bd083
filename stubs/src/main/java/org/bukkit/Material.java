package org.bukkit;

/** Stand-in for the Bukkit API: a handful of item types to try with. */
public enum Material {
	AIR, DIAMOND_SWORD, IRON_SWORD, BOW, STONE, APPLE;

	/** Swords and bows take a slot each; the other types stack. */
	public int getMaxStackSize(){
		return name().endsWith("SWORD") || this == BOW ? 1 : 64;
	}
}
