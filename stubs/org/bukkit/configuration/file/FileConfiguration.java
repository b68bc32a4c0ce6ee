// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(Map<?, ?> values) {
		super(values);
	}

	public void setDefaults(ConfigurationSection defaults){
		this.defaults = defaults;
	}

	public Options options(){
		return new Options();
	}

	public class Options {

		public Options copyDefaults(boolean copyDefaults){
			FileConfiguration.this.copyDefaults = copyDefaults;
			return this;
		}
	}

	// Creates the parent folder. With copyDefaults on, the default keys that the file lacks are
	// written too.
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)){
			new Yaml(options).dump(values(), writer);
		}
	}
}
