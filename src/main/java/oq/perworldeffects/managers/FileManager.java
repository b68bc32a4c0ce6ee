/*
 * Loads, caches and saves YAML files in the plugin data folder. Bundled defaults are copied out
 * and merged in when the jar contains a file of the same name. settings and messages are cached in
 * settingsList on reload and mirrored into the plugin's shortcut fields. worlds and playerdata are
 * read fresh from disk through getConcreteData on every call.
 */
package oq.perworldeffects.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.perworldeffects.PerWorldEffects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public PerWorldEffects pl;
	public Map<String, FileConfiguration> settingsList = new HashMap<String, FileConfiguration>();
	/**
	 * Only these names are cached in settingsList. Other names work only through getConcreteData
	 * or saveData.
	 */
	final String [] pluginConfigNames = {"settings","messages"};
	
	public FileManager(PerWorldEffects pl) {
		this.pl = pl;
	}
	
	//Save the entire config as a file. Changes made will be saved.
	public void saveLocalData(String name){
		if(!settingsList.containsKey(name)){
			Bukkit.getLogger().info("Can't save " + name + " as it does not exist locally!");
			return;
		}
			
		try {
			// The save is written to the data folder under name plus .yml.
			this.settingsList.get(name).save(new File(pl.getDataFolder(),name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveData(String name, FileConfiguration newData){
		
		try {
			newData.save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//get the locally saved yml config
	public FileConfiguration getLocalData(String name){
		if(!settingsList.containsKey(name)){
			Bukkit.getLogger().info("Can't get " + name + " as it does not exist locally!");
			return null;
		}
			
		return this.settingsList.get(name);
	}
	
	//get the concrete yml config
	public FileConfiguration getConcreteData(String name){
		// No caching: every call parses the file again, so edits on disk show up at once.
		return initDataFrom(name);
	}
	
	//Config file loader/creator
	public FileConfiguration initDataFrom(String name){
		
		File dataFile = new File(pl.getDataFolder(), name + ".yml");
		// With no bundled resource this result is returned as is, and a missing file gives an
		// empty configuration.
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);
		Reader defConfigStream;
		InputStream resource = pl.getResource(name + ".yml");
		if(resource != null){
			// The bundled copy is written only when the file is absent, so user edits are never
			// overwritten. The file is then parsed again to pick up a file that was just written.
			if(!dataFile.exists()) pl.saveResource(name + ".yml", false);
			configuration = YamlConfiguration.loadConfiguration(dataFile);
							
			defConfigStream = null;
			try {
				defConfigStream = new InputStreamReader(resource,"UTF-8");
			} catch ( UnsupportedEncodingException e) {			
				e.printStackTrace();
			}
			if(defConfigStream != null){
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				configuration.setDefaults(defConfig);
				// copyDefaults makes keys missing from the user file show in the result. A later
				// save writes those keys into it.
				configuration.options().copyDefaults(true);			
			}
			try {
				resource.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return configuration;
	}
	
	//save the settingsData and update the shortcut fields in the plugin class
	public void reloadAllSettingsData(){
		FileConfiguration data;
		for(String name : pluginConfigNames){
			data = initDataFrom(name);
			
			this.settingsList.put(name, data);
			// Saving right after loading writes the merged default keys back into the data folder
			// file.
			saveLocalData(name);
			
		}
		// Runs after the loop so both names are present in settingsList.
		updateShortCuts();
	}
	
	
	private void updateShortCuts(){
		this.pl.msgConfig = getLocalData("messages");
		this.pl.settings = getLocalData("settings");
	
	}
}
