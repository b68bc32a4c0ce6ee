// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

// Fired after the player is in the new world.
public class PlayerChangedWorldEvent extends PlayerEvent {

	final World from;

	public PlayerChangedWorldEvent(Player player, World from) {
		super(player);
		this.from = from;
	}

	public World getFrom(){
		return from;
	}
}
