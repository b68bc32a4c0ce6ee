/*
 * Reads world sections from worlds.yml, read fresh on each call, and turns each effect entry into
 * a PotionEffect. Each key under a world is a potion type name and each value a level. The effects
 * built have duration Integer.MAX_VALUE and ambient, particles and icon all false.
 */
package oq.perworldeffects.managers;

import java.util.ArrayList;
import java.util.List;

import oq.perworldeffects.PerWorldEffects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WorldManager {

	PerWorldEffects pl;
	
	public WorldManager(PerWorldEffects pl) {
		this.pl = pl;
	}
	
	public ConfigurationSection getWorldData(String name){
		return pl.fileManager.getConcreteData("worlds").getConfigurationSection(name);
	}
	
	public List<PotionEffect> getWorldEffects(String world){
		
		ConfigurationSection worldData = getWorldData(world);
		
		List<PotionEffect> worldEffects = new ArrayList<PotionEffect>();
		// A world listed with nothing under it has no section, and so no effects.
		if(worldData == null) return worldEffects;
		PotionEffect currentEffect;
		for(String effectName : worldData.getKeys(false)){
			// An unknown type name is logged and skipped, so the other effects of that world still
			// apply.
			if(PotionEffectType.getByName(effectName) == null){
				Bukkit.getLogger().info("The potion effect " + effectName + " is not a valid effect. Check your worlds.yml");
				Bukkit.getLogger().info("This is not a bug. The plugin is working properly. This is a reminder for you to go fix your config.");
				continue;
			}
			// The amplifier is the configured level minus one, so level 2 gives amplifier 1, the
			// second level of the effect.
			currentEffect = new PotionEffect(PotionEffectType.getByName(effectName), 
					Integer.MAX_VALUE, worldData.getInt(effectName)-1, false, false, false);
			worldEffects.add(currentEffect);
		}
		return worldEffects;
	}
}
