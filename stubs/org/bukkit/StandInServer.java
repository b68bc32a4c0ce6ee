// Stands in for a Minecraft server, which can't be had here: it loads the plugin that plugin.yml
// names and plays the host's part from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin that plugin.yml names, replaces the shared plugin manager and runs onEnable,
 * then routes console lines either to the plugin's command handler or into join, world-change,
 * potion and milk events.
 */
public class StandInServer {

	public final JavaPlugin plugin;
	final Map<String, Map<String, Object>> commands;
	final Map<String, Player> players = new HashMap<String, Player>();

	// Enables the plugin with its data folder under pluginsFolder. Events reach its listeners
	// alone, not those of a plugin enabled before.
	@SuppressWarnings("unchecked")
	public StandInServer(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>)description.get("commands");
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String)description.get("name")));
		Bukkit.pluginManager = new PluginManager();
		plugin.onEnable();
	}

	// Hands the line to the plugin when plugin.yml lists its first word as a command or alias.
	public void command(CommandSender sender, String line){
		String[] words = line.split(" ");
		String label = words[0].toLowerCase();
		for(Map.Entry<String, Map<String, Object>> command : commands.entrySet()){
			if(!command.getKey().equals(label) && !((List<?>)command.getValue().getOrDefault("aliases", List.of())).contains(label))
				continue;
			// When onCommand returns false, Bukkit replaces <command> in the usage text with the
			// label; this sends the plugin.yml usage string exactly as written.
			if(!plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage(String.valueOf(command.getValue().get("usage")));
			return;
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	void run(CommandSender console, String line){
		String[] words = line.split(" ");
		Player player = players.get(words.length > 1 ? words[1] : "");
		PluginManager events = Bukkit.getPluginManager();
		switch(words[0]){
		case "join":
			player = new Player(words[1], world(words[2]));
			players.put(words[1], player);
			events.callEvent(new PlayerJoinEvent(player));
			break;
		case "tp":
			World from = player.getWorld();
			player.world = world(words[2]);
			events.callEvent(new PlayerChangedWorldEvent(player, from));
			break;
		case "effect":
			// As a potion or /effect gives it: applied unless a listener cancels the change.
			PotionEffect effect = new PotionEffect(PotionEffectType.getByName(words[2]), Integer.parseInt(words[3]),
					Integer.parseInt(words[4]), false, true, true);
			EntityPotionEffectEvent change = new EntityPotionEffectEvent(player, player.getPotionEffect(effect.getType()), effect);
			events.callEvent(change);
			if(!change.isCancelled()) player.addPotionEffect(effect);
			break;
		case "milk":
			for(PotionEffect active : player.getActivePotionEffects()){
				EntityPotionEffectEvent removal = new EntityPotionEffectEvent(player, active, null);
				events.callEvent(removal);
				if(!removal.isCancelled()) player.removePotionEffect(active.getType());
			}
			break;
		case "effects":
			for(PotionEffect active : player.getActivePotionEffects())
				System.out.println(active.getType().getName() + " " + active.getAmplifier() + " " + active.getDuration());
			break;
		case "as":
			command(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			break;
		default:
			command(console, line);
		}
	}

	static World world(String name){
		return () -> name;
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		StandInServer server = new StandInServer(new File("plugins"));
		CommandSender console = new CommandSender(){
			public void sendMessage(String message){
				System.out.println(message);
			}

			// The console holds every permission.
			public boolean hasPermission(String permission){
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			if(line.isBlank()) continue;
			try {
				server.run(console, line.trim().replaceAll(" +", " "));
			} catch (RuntimeException e) {
				System.out.println("Could not run '" + line.trim() + "': " + e);
			}
		}
	}
}
