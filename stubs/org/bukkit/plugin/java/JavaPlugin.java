// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

	File dataFolder;

	// Called by whoever loads the plugin, before onEnable.
	public void setDataFolder(File dataFolder){
		this.dataFolder = dataFolder;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	// A resource bundled in the plugin's jar, or null.
	public InputStream getResource(String name){
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void saveResource(String name, boolean replace){
		File file = new File(dataFolder, name);
		if(file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try(InputStream in = getResource(name)){
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
