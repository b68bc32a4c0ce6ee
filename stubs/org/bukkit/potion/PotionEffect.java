// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public class PotionEffect {

	final PotionEffectType type;
	final int duration;
	final int amplifier;
	final boolean ambient;
	final boolean particles;
	final boolean icon;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;
		this.icon = icon;
	}

	// Reads back what serialize wrote.
	public PotionEffect(Map<String, Object> map) {
		this(PotionEffectType.getByName((String)map.get("effect")), (Integer)map.get("duration"), (Integer)map.get("amplifier"),
				(Boolean)map.get("ambient"), (Boolean)map.get("particles"), (Boolean)map.get("icon"));
	}

	public PotionEffectType getType(){
		return type;
	}

	public int getDuration(){
		return duration;
	}

	public int getAmplifier(){
		return amplifier;
	}

	// Plain values only, the type by name, so the map can be written to YAML.
	public Map<String, Object> serialize(){
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("effect", type.getName());
		map.put("duration", duration);
		map.put("amplifier", amplifier);
		map.put("ambient", ambient);
		map.put("particles", particles);
		map.put("icon", icon);
		return map;
	}
}
