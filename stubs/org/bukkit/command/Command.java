// Stand-in for the Bukkit API of a Minecraft server, which can't be had here.
package org.bukkit.command;

public class Command {

	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
