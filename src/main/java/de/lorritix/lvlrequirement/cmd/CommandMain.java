/*
 * Handles /lvlrq for operators who are players. "add <level>" stores the held item's material
 * under "items.<MATERIAL>" in the shared config and saves it, so the listeners enforce the new
 * requirement at once.
 */
package de.lorritix.lvlrequirement.cmd;

import de.lorritix.lvlrequirement.YMLManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandMain implements CommandExecutor
{
	/**
	 * This is the same object as YMLManager's config, so a value set here is visible to every
	 * listener.
	 */
	private FileConfiguration config = YMLManager.getInstance().getConfig();
	private YMLManager cfgmgr = YMLManager.getInstance();
	private int wert;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{

		if (cmd.getName().equalsIgnoreCase("lvlrq"))
		{
			// The level is reset on each call, so an earlier command's value never carries over.
			wert = 0;
			if (!(sender instanceof Player))
				return true;
			Player p = (Player) sender;

			if(args.length == 0 || args.length > 2){
				p.sendMessage("Invalid Arguments! Help can be found under the Bukkit Plugin Page");
				return true;
			}

			
			if (!p.isOp())
			{
				p.sendMessage("You have to be OP to use this");
				return true;
			}
			
			// With only one argument, args[1] throws and the level becomes 0; text that is not a
			// number also gives 0.
			try{wert = Integer.parseInt(args[1]);}catch(Exception e){wert = 0;}
			
			if(args[0].equalsIgnoreCase("add"))
			{
				// Empty hands are ignored, so AIR never becomes a configured item.
				if (p.getItemInHand().getType().equals(Material.AIR))
					return true;
				config.set("items." + p.getItemInHand().getType().toString(), wert);
				cfgmgr.save();
				p.sendMessage("You successfully added the item to the config");
				cfgmgr.load();
			}
				
		}

		return true;
	}
}
