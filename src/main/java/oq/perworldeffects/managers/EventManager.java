/*
 * Listens for world changes, joins and potion changes to keep each player's effects in line with
 * worlds.yml. It first strips effects longer than the illegal duration and then applies the target
 * world's effects. When the player leaves a listed world, the effects saved through PlayerManager
 * are restored. Potion changes that would alter an effect type the current world imposes are
 * cancelled.
 */
package oq.perworldeffects.managers;

import java.util.Set;

import oq.perworldeffects.PerWorldEffects;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class EventManager implements Listener {

	PerWorldEffects pl;
	
	public EventManager(PerWorldEffects pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void playerChangedWorldEvent(PlayerChangedWorldEvent e){
		// worlds.yml is read from disk on each event, and its top-level keys are the names of the
		// effect worlds.
		FileConfiguration worldData = pl.fileManager.getConcreteData("worlds");
		Set<String>valid = worldData.getKeys(false);
		String from = e.getFrom().getName();
		String to = e.getPlayer().getWorld().getName();
		
		// This runs before the branch so effects carried from the old world are gone before
		// anything is applied or restored.
		pl.playerManager.removeIllegalEffects(e.getPlayer());
		
		if(valid.contains(from) || valid.contains(to)){
		//check if it's moving from/to an effect world, or if moving from/to default world
			//moving from default to effect world. player doesn't have effects moving to effect world. Applying.
			if(!valid.contains(from) && valid.contains(to)){
				pl.playerManager.applyEffectsAndSaveCurrent(e.getPlayer(), pl.worldManager.getWorldEffects(to));
			}
			//player moving from effect world to default world. default world contains no effects. remove immediately. return back to normal
			else if (valid.contains(from) && !valid.contains(to)){
				pl.playerManager.removeEffectsOnly(e.getPlayer(), pl.worldManager.getWorldEffects(from));
				pl.playerManager.restorePlayerEffects(e.getPlayer());
			}
			else{
				// Both worlds are listed, so the new world's effects are put on top. The player's
				// saved pre-world effects stay in playerdata until they reach an unlisted world.
				pl.playerManager.applyEffectsOnly(e.getPlayer(), pl.worldManager.getWorldEffects(to));
			}
		}
	}
	
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent e){
		String world = e.getPlayer().getWorld().getName();
		pl.playerManager.removeIllegalEffects(e.getPlayer());
		// A world listed with no section under it returns null here and gets nothing.
		if(pl.worldManager.getWorldData(world) != null){
			pl.playerManager.applyEffectsOnly(e.getPlayer(), pl.worldManager.getWorldEffects(world));
		}
	}
	
	@EventHandler
	public void entityPotionEffectEvent(EntityPotionEffectEvent e){
		if(!(e.getEntity() instanceof Player))return;
		Player player = (Player)e.getEntity();
		String world = player.getWorld().getName();
		
		ConfigurationSection worldData = pl.worldManager.getWorldData(world);
		if(worldData == null) return;
				
		
		for(PotionEffect effect : pl.worldManager.getWorldEffects(world)){
			// A removal has no new effect, so its duration counts as 0.
			int duration = e.getNewEffect() == null ?  0 : e.getNewEffect().getDuration();
			// Only an effect of exactly Integer.MAX_VALUE duration, as WorldManager builds, may
			// change an imposed type. A 600-tick potion of the same type is cancelled, and so is a
			// removal.
			if(e.getModifiedType() == effect.getType() && duration < Integer.MAX_VALUE){				
				e.setCancelled(true);
			}
		}
		
	}
}
