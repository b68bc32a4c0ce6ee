// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {

	final String name;
	// Moved by the server; it fires PlayerChangedWorldEvent after.
	public World world;
	final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName(){
		return name;
	}

	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public World getWorld(){
		return world;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	// Players are not operators here, so they hold none of the plugin's permissions.
	public boolean hasPermission(String permission){
		return false;
	}

	// One effect a type: a new one replaces the old.
	public boolean addPotionEffect(PotionEffect effect){
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type){
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type){
		return effects.containsKey(type);
	}

	public PotionEffect getPotionEffect(PotionEffectType type){
		return effects.get(type);
	}

	// A copy, so callers may remove effects while they iterate.
	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<PotionEffect>(effects.values());
	}
}
