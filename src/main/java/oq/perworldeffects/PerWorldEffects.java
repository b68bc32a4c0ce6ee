/*
 * Plugin entry point that builds the managers, registers the event listener, loads the settings
 * and messages files, and dispatches commands. Every manager and Utils is built as a field
 * initializer with a back-reference to this plugin. The settings and msgConfig fields stay null
 * until fileManager.reloadAllSettingsData runs in onEnable, and Utils and commands read them.
 */
package oq.perworldeffects;

import java.util.ArrayList;
import java.util.Iterator;

import oq.perworldeffects.abstracts.PluginCommand;
import oq.perworldeffects.commands.WorldEffectsReload;
import oq.perworldeffects.managers.EventManager;
import oq.perworldeffects.managers.FileManager;
import oq.perworldeffects.managers.PlayerManager;
import oq.perworldeffects.managers.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PerWorldEffects extends JavaPlugin {

	
	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	public FileManager fileManager = new FileManager(this);
	public WorldManager worldManager = new WorldManager(this);
	public PlayerManager playerManager = new PlayerManager(this);
	public Utils utils = new Utils(this);
	
	
	/**
	 * Shortcut to the cached messages.yml, set by FileManager.updateShortCuts and replaced on each
	 * reload.
	 */
	public FileConfiguration msgConfig;
	public FileConfiguration settings;
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);
		this.fileManager.reloadAllSettingsData();
		
		this.commandList.add(new WorldEffectsReload(this));
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		String sentCmd = cmd.getName().toLowerCase();
		
		PluginCommand currentCmd;
		for(Iterator<PluginCommand> iterator = this.commandList.iterator(); iterator.hasNext();){
			currentCmd = iterator.next();
			// The command name is lowercased before comparing, and the first registered command
			// that matches by name or alias handles it. Returning false for an unmatched name lets
			// Bukkit show the usage from plugin.yml.
			if(sentCmd.equals(currentCmd.name) || currentCmd.aliases.contains(sentCmd)){
				currentCmd.execute(sender, cmd, commandLabel, args);
				return true;
			}
		}
		return false;
		
	}
}
