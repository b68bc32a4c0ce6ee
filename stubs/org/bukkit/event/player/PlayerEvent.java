// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

	final Player player;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}
}
