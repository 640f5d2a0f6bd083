package org.bukkit.entity;

/** Stand-in for the Bukkit API: a mob, or a player. */
public class Entity {
}
