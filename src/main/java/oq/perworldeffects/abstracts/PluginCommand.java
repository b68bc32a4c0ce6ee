/*
 * Base for plugin commands, holding the name, aliases, expected argument count and usage text that
 * PerWorldEffects.onCommand and subclasses use. It also provides argument-count, permission and
 * usage helpers whose replies go through Utils.format.
 */
package oq.perworldeffects.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.perworldeffects.PerWorldEffects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {

	public String name;
	public PerWorldEffects pl;
	public String usage;
	public int correctArgs;
	/**
	 * Compared against the lowercased command name, so aliases must be lowercase to match.
	 */
	public Set<String> aliases = new HashSet<String>();
	
	
	public PluginCommand(PerWorldEffects pl) {
		this.pl = pl;
	}
	
	
	/**
	 * Only an exact count passes; there is no range of allowed counts.
	 */
	public boolean isArgsNumberCorrect(int testedArgsNumb){
		if(this.correctArgs == testedArgsNumb)
			return true;
		return false;
	}
	
	public void sendUsage(CommandSender target){
		target.sendMessage(pl.utils.format(pl.msgConfig.getString("usage").replace("{usage}", this.usage)));
	}
	
	/**
	 * With sendMessage false the check is silent, so a caller can test a permission without
	 * replying.
	 */
	public boolean hasPermission(CommandSender target, String permission, boolean sendMessage){
		if(target.hasPermission(permission)){
			return true;
		}else{
			if(sendMessage)
				target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
			return false;
		}
	}
	
	
	public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String [] args);
}
