// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// One shared instance a type, so types compare with ==.
public final class PotionEffectType {

	static final Map<String, PotionEffectType> types = new HashMap<String, PotionEffectType>();
	static {
		for(String name : ("SPEED SLOW FAST_DIGGING SLOW_DIGGING INCREASE_DAMAGE HEAL HARM JUMP CONFUSION"
				+ " REGENERATION DAMAGE_RESISTANCE FIRE_RESISTANCE WATER_BREATHING INVISIBILITY BLINDNESS"
				+ " NIGHT_VISION HUNGER WEAKNESS POISON WITHER HEALTH_BOOST ABSORPTION SATURATION GLOWING"
				+ " LEVITATION LUCK UNLUCK SLOW_FALLING CONDUIT_POWER DOLPHINS_GRACE BAD_OMEN HERO_OF_THE_VILLAGE").split(" "))
			types.put(name, new PotionEffectType(name));
	}

	final String name;

	PotionEffectType(String name) {
		this.name = name;
	}

	public String getName(){
		return name;
	}

	// Null for a name that is not an effect.
	public static PotionEffectType getByName(String name){
		return types.get(name.toUpperCase(Locale.ROOT));
	}
}
