// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	YamlConfiguration(Map<?, ?> values) {
		super(values);
	}

	// Empty when the file is missing.
	public static YamlConfiguration loadConfiguration(File file){
		if(!file.exists()) return new YamlConfiguration(null);
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)){
			return loadConfiguration(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader){
		return new YamlConfiguration((Map<?, ?>)new Yaml().load(reader));
	}
}
