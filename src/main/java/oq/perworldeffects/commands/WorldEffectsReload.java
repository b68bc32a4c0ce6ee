/*
 * Admin command that reloads settings.yml and messages.yml from disk through FileManager and
 * confirms to the sender.
 */
package oq.perworldeffects.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.perworldeffects.PerWorldEffects;
import oq.perworldeffects.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class WorldEffectsReload extends PluginCommand {

	public WorldEffectsReload(PerWorldEffects pl) {
		super(pl);
		this.name = "worldeffectsreload";
		this.usage = "/worldeffectsreload";
		this.correctArgs = 0;
		
		String [] aliasInit = {"worldeffectsrl"};
		// Replaces the empty alias set that the base class creates.
		this.aliases = new HashSet<String>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!this.hasPermission(sender, "worldeffects.admin", true)) return;
		// The permission check runs first, so a sender without permission is never shown the
		// usage.
		if(!this.isArgsNumberCorrect(args.length)){ this.sendUsage(sender); return; }
		
		this.pl.fileManager.reloadAllSettingsData();
		// This message goes through format, so it is wrapped in messageformat unless it starts
		// with the negate prefix.
		sender.sendMessage(this.pl.utils.format("Plugin reloaded!"));
	}
}
