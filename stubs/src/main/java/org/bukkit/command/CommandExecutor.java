package org.bukkit.command;

/** Stand-in for the Bukkit API: runs a command. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
