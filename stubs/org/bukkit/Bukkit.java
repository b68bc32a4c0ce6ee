// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	// Set anew by StandInServer for each plugin it enables.
	static PluginManager pluginManager = new PluginManager();

	public static Logger getLogger(){
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager(){
		return pluginManager;
	}
}
