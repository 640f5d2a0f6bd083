package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit API: a player with a level, an op flag, granted permissions and a 36-slot
 * inventory whose slot 0 is the hand. What would reach the client is printed.
 */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private int level;
	private boolean op;

	public Player(String name){
		this.name = name;
	}

	public int getLevel(){
		return level;
	}

	public void setLevel(int level){
		this.level = level;
	}

	public boolean isOp(){
		return op;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	public void addPermission(String permission){
		permissions.add(permission);
	}

	public boolean hasPermission(String permission){
		// Only permissions added here count, so an op holds none of them; in Bukkit an op holds
		// any permission that nobody has defined.
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public ItemStack getItemInHand(){
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item){
		inventory.setItem(0, item);
	}

	public void sendMessage(String message){
		System.out.println("to " + name + ": " + message);
	}

	public void updateInventory(){
		System.out.println("inventory sent to " + name);
	}

	public World getWorld(){
		return new World();
	}

	public Location getLocation(){
		return new Location(0, 64, 0);
	}
}
