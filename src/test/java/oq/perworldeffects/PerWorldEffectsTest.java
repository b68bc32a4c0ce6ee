/*
 * Tests the PerWorldEffects plugin end to end on a StandInServer. Each test gets a freshly enabled
 * plugin in a temporary plugins folder, plus a worlds.yml that lists per-world effect levels. The
 * tests cover default files written at enable, the reload command, join cleanup, how world changes
 * save, replace and restore a player's own effects through playerdata.yml, and potion changes
 * cancelled by the guard. Events go straight through Bukkit's plugin manager, which each server
 * replaces at enable, so only the current plugin listens.
 */
package oq.perworldeffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PerWorldEffectsTest {

	/**
	 * getByName upper-cases the name, so "speed" and "SPEED" give the same shared instance, and
	 * the assertions compare types by identity.
	 */
	static final PotionEffectType SPEED = PotionEffectType.getByName("speed");
	static final PotionEffectType JUMP = PotionEffectType.getByName("JUMP");
	static final PotionEffectType SLOW = PotionEffectType.getByName("SLOW");

	@TempDir
	File plugins;
	StandInServer server;
	PerWorldEffects plugin;
	File dataFolder;

	// A sender that keeps what it is told.
	static class Sender extends Player {
		final List<String> got = new ArrayList<String>();
		final boolean admin;

		Sender(boolean admin) {
			// World "plain" is not listed in worlds.yml.
			super("steve", () -> "plain");
			this.admin = admin;
		}

		public void sendMessage(String message){
			got.add(message);
		}

		public boolean hasPermission(String permission){
			// Only an admin sender holds the plugin's admin permission; every other sender holds
			// none.
			return admin && permission.equals("worldeffects.admin");
		}
	}

	@BeforeEach
	void enable() throws Exception {
		server = new StandInServer(plugins);
		plugin = (PerWorldEffects)server.plugin;
		dataFolder = plugin.getDataFolder();
		// Levels are one-based: the join test expects SPEED 2 as amplifier 1 and JUMP 1 as
		// amplifier 0. NOTANEFFECT names no effect, and "empty" has no value, which YAML loads as
		// null.
		write("worlds.yml", "fast:\n  SPEED: 2\n  NOTANEFFECT: 1\n  JUMP: 1\nslow:\n  SLOW: 1\nempty:\n");
	}

	void write(String name, String text) throws IOException {
		Files.writeString(new File(dataFolder, name).toPath(), text);
	}

	static PotionEffect effect(PotionEffectType type, int duration, int amplifier){
		return new PotionEffect(type, duration, amplifier, false, true, true);
	}

	@Test
	void enableCopiesSettingsAndWritesBackMissingKeys() throws Exception {
		// Keys come from the bundled messages.yml that enable saved, in file order.
		assertEquals(List.of("messageformat", "usage", "nopermissions"),
				new ArrayList<String>(YamlConfiguration.loadConfiguration(new File(dataFolder, "messages.yml")).getKeys(false)));
		write("settings.yml", "negateformat: '##'\n");
		// A second enable over the same folder keeps the user's negateformat and writes back
		// illegalduration, which the file lacked.
		new StandInServer(plugins);
		YamlConfiguration settings = YamlConfiguration.loadConfiguration(new File(dataFolder, "settings.yml"));
		assertEquals("##", settings.getString("negateformat"));
		assertEquals(100000000, settings.getInt("illegalduration"));
	}

	@Test
	void reloadCommandChecksPermissionAndArgumentsThenRereadsMessages() throws Exception {
		write("messages.yml", "messageformat: '&a[W] {message}'\nusage: 'Usage: {usage}'\nnopermissions: 'Denied'\n");
		Sender player = new Sender(false);
		server.command(player, "worldeffectsreload");
		// No reload has run yet, so the denial uses the messages loaded at enable, not the file
		// just written, and its & codes appear as § codes.
		assertEquals(List.of("\u00a78[\u00a7bWorldEffects\u00a78] \u00a77\u00a7cYou do not have permission to do that."), player.got);

		Sender console = new Sender(true);
		server.command(console, "worldeffectsreload");
		// An extra argument gives the plugin's own usage message, formatted with the reloaded
		// messages, and no reload.
		server.command(console, "worldeffectsrl now");
		// The label is lower-cased before it is matched, so a mixed-case alias still reloads.
		server.command(console, "WorldEffectsRL");
		assertEquals(List.of("\u00a7a[W] Plugin reloaded!", "\u00a7a[W] Usage: /worldeffectsreload", "\u00a7a[W] Plugin reloaded!"), console.got);
		// The leading !! is dropped and &c becomes §c.
		assertEquals("\u00a7cplain", plugin.utils.format("!!&cplain"));
	}

	@Test
	void joinStripsOverLongEffectsAndAppliesTheWorldsValidOnes() {
		Player player = new Player("alex", () -> "fast");
		// With the default of 100000000, this lasts 100000001, one past the limit, so join strips
		// it.
		player.addPotionEffect(effect(SLOW, plugin.settings.getInt("illegalduration") + 1, 0));
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		assertFalse(player.hasPotionEffect(SLOW));
		assertEquals(1, player.getPotionEffect(SPEED).getAmplifier());
		assertEquals(Integer.MAX_VALUE, player.getPotionEffect(SPEED).getDuration());
		assertEquals(0, player.getPotionEffect(JUMP).getAmplifier());
		// Only SPEED and JUMP are applied; the unknown NOTANEFFECT entry is skipped.
		assertEquals(2, player.getActivePotionEffects().size());
	}

	@Test
	void worldChangeSavesAppliesAndRestoresOwnEffects() {
		Player player = new Player("alex", () -> "plain");
		player.addPotionEffect(effect(SPEED, 200, 0));
		File playerdata = new File(dataFolder, "playerdata.yml");
		String uuid = player.getUniqueId().toString();

		moveTo(player, "fast");
		// The player's own effects are saved under his UUID as serialized maps; the first is the
		// SPEED lasting 200.
		assertEquals(200, new PotionEffect((Map)YamlConfiguration.loadConfiguration(playerdata).getMapList(uuid).get(0)).getDuration());
		assertEquals(Integer.MAX_VALUE, player.getPotionEffect(SPEED).getDuration());
		assertTrue(player.hasPotionEffect(JUMP));

		moveTo(player, "slow");
		// Leaving "fast" for "slow" drops fast's SPEED and JUMP, so SLOW is left alone.
		assertEquals(List.of(SLOW), player.getActivePotionEffects().stream().map(PotionEffect::getType).toList());

		// Listed with no effects: the player passes through it and still gets his own back.
		moveTo(player, "empty");
		moveTo(player, "plain");
		assertEquals(1, player.getActivePotionEffects().size());
		assertEquals(200, player.getPotionEffect(SPEED).getDuration());
		assertEquals(0, player.getPotionEffect(SPEED).getAmplifier());
		// Once his effects are restored, his saved list is left empty.
		assertTrue(YamlConfiguration.loadConfiguration(playerdata).getMapList(uuid).isEmpty());
	}

	static void moveTo(Player player, String world){
		String from = player.getWorld().getName();
		// The world is set before the event fires, and the event carries the previous world.
		player.world = () -> world;
		Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(player, () -> from));
	}

	@Test
	void guardCancelsChangesToWorldTypesOnlyInListedWorlds() {
		Player inFast = new Player("alex", () -> "fast");
		PotionEffect worldSpeed = effect(SPEED, Integer.MAX_VALUE, 1);
		// In a listed world, removing a world effect or replacing it with another level is
		// cancelled.
		assertTrue(cancelled(inFast, worldSpeed, null));
		assertTrue(cancelled(inFast, worldSpeed, effect(SPEED, 200, 3)));
		// Adding an effect where none was before is allowed, whether it is a world type or not.
		assertFalse(cancelled(inFast, null, worldSpeed));
		assertFalse(cancelled(inFast, null, effect(SLOW, 200, 0)));
		// An unlisted world or an entity that is not a player is never guarded.
		assertFalse(cancelled(new Player("alex", () -> "plain"), worldSpeed, null));
		assertFalse(cancelled(new Entity(){}, worldSpeed, null));
	}

	static boolean cancelled(Entity entity, PotionEffect oldEffect, PotionEffect newEffect){
		EntityPotionEffectEvent event = new EntityPotionEffectEvent(entity, oldEffect, newEffect);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
}
