/*
 * Applies, removes, saves and restores player potion effects. playerdata.yml is keyed by the
 * player's UUID string, each entry holding a list of serialized effect maps. Before a player
 * enters an effect world, each imposed type that is already active and shorter than the illegal
 * duration is saved. These are played back and the entry cleared when the player leaves. The file
 * is read from disk on each access and written back whole.
 */
package oq.perworldeffects.managers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import oq.perworldeffects.PerWorldEffects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class PlayerManager {

	PerWorldEffects pl;
	
	public PlayerManager(PerWorldEffects pl) {
		this.pl = pl;
	}
	
	//gets saved player effects from playerdata.yml
	public List<PotionEffect> getSavedPlayerEffects(Player player){
		String uuid = player.getUniqueId().toString();
		
		// An unknown player gets an empty list, so restoring them changes nothing.
		if (!pl.fileManager.getConcreteData("playerdata").contains(uuid)) return new ArrayList<PotionEffect>();
		
		List<PotionEffect> playerEffects = new ArrayList<PotionEffect>();
		Map<?, ?> serializedEffect;
		List<Map<?, ?>> effectsList = pl.fileManager.getConcreteData("playerdata").getMapList(uuid);
		
		for (Iterator<Map<?, ?>> iterator = effectsList.iterator(); iterator.hasNext();) {
			serializedEffect = iterator.next();
			playerEffects.add(new PotionEffect((Map) serializedEffect));			
		}
		
		return playerEffects;
		
		
	}
	
	public void saveSpecificPlayerEffects(Player player, Collection<PotionEffect> effects){
		String uuid = player.getUniqueId().toString();
		FileConfiguration data = pl.fileManager.getConcreteData("playerdata");
		// This replaces the player's whole entry, so passing an empty collection clears it.
		data.set(uuid, effects.stream().map(PotionEffect::serialize).collect(Collectors.toList()));
		pl.fileManager.saveData("playerdata", data);
	}
	
	public void restorePlayerEffects(Player player){
		//play potion effects from playerdata.yml
		for (PotionEffect effect : getSavedPlayerEffects(player)) {
			// Removing the type first lets the saved effect replace whatever effect of that type
			// is active.
			player.removePotionEffect(effect.getType());
			player.addPotionEffect(effect);
		}
		
		//remove all data saved
		saveSpecificPlayerEffects(player, new ArrayList<PotionEffect>());
		
	}
	
	public void applyEffectsAndSaveCurrent(Player player, List<PotionEffect> effects){
		//apply effects + save current effects to playerdata.yml
		List<PotionEffect> toSave = new ArrayList<PotionEffect>();
		for(PotionEffect effect : effects){
			
			// Only imposed types are considered, and only effects shorter than illegalduration are
			// saved. With illegalduration 100000, a 3600-tick speed effect is saved and an
			// infinite one is not.
			if(player.hasPotionEffect(effect.getType()) &&
					(player.getPotionEffect(effect.getType()).getDuration() 
					< pl.settings.getInt("illegalduration")) ){
				toSave.add(player.getPotionEffect(effect.getType()));
			}
			player.removePotionEffect(effect.getType());
			player.addPotionEffect(effect);
		}
		
		//save player's replaced effects to playerdata.yml
		saveSpecificPlayerEffects(player, toSave);
	}
	
	public void applyEffectsOnly(Player player, List<PotionEffect> effects){
		//apply effects
		for(PotionEffect effect : effects){
			player.removePotionEffect(effect.getType());
			player.addPotionEffect(effect);
		}
		
	}
	
	public void removeEffectsOnly(Player player, List<PotionEffect> effects){
		//remove effects
		for(PotionEffect effect : effects)
			player.removePotionEffect(effect.getType());			
	}
	
	public void removeIllegalEffects(Player player){
		for(PotionEffect effect : player.getActivePotionEffects())
			if (effect.getDuration() > pl.settings.getInt("illegalduration")){
				player.removePotionEffect(effect.getType());
			}
	}
	
}
