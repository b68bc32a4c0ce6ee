// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	// Set on a whole file's configuration only: reads fall back to it.
	protected ConfigurationSection defaults;
	protected boolean copyDefaults;

	// Keys are read as strings, whatever YAML made of them.
	public ConfigurationSection(Map<?, ?> values) {
		if(values != null)
			for(Map.Entry<?, ?> entry : values.entrySet())
				map.put(String.valueOf(entry.getKey()), entry.getValue());
	}

	public Object get(String key){
		return map.containsKey(key) || defaults == null ? map.get(key) : defaults.get(key);
	}

	// With copyDefaults on, the default keys that this lacks count as its own.
	protected Map<String, Object> values(){
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if(copyDefaults && defaults != null) values.putAll(defaults.map);
		values.putAll(map);
		return values;
	}

	public Set<String> getKeys(boolean deep){
		return values().keySet();
	}

	public String getString(String key){
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key){
		Object value = get(key);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public boolean contains(String key){
		return get(key) != null;
	}

	public List<Map<?, ?>> getMapList(String key){
		List<Map<?, ?>> maps = new ArrayList<Map<?, ?>>();
		if(get(key) instanceof List)
			for(Object item : (List<?>)get(key))
				if(item instanceof Map) maps.add((Map<?, ?>)item);
		return maps;
	}

	// Null when the key holds no nested map.
	public ConfigurationSection getConfigurationSection(String key){
		Object value = get(key);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>)value) : null;
	}

	public void set(String key, Object value){
		if(value == null) map.remove(key);
		else map.put(key, value);
	}
}
