// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EntityPotionEffectEvent {

	final Entity entity;
	final PotionEffect newEffect;
	final PotionEffectType modifiedType;
	boolean cancelled;

	// oldEffect is the effect of that type before the change, newEffect null for a removal.
	public EntityPotionEffectEvent(Entity entity, PotionEffect oldEffect, PotionEffect newEffect) {
		this.entity = entity;
		this.newEffect = newEffect;
		this.modifiedType = (newEffect != null ? newEffect : oldEffect).getType();
	}

	public Entity getEntity(){
		return entity;
	}

	public PotionEffect getNewEffect(){
		return newEffect;
	}

	public PotionEffectType getModifiedType(){
		return modifiedType;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
