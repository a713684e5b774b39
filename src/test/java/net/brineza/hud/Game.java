package net.brineza.hud;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game with the mod loaded, as the launcher does, in a game directory that may
 * hold a config written beforehand (JSON with single quotes).
 */
final class Game {

	static Path configFile(Path dir) {
		return dir.resolve("config/brineza-hud/config.json");
	}

	static Main start(Path dir, String config) throws Exception {
		if (config != null) {
			Files.createDirectories(configFile(dir).getParent());
			Files.write(configFile(dir), config.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
		}
		return new Main(dir.toFile(), BrineZaHUD.class.getName());
	}

	/** Plays the commands and gives the last one's output. */
	static String run(Main game, String... commands) throws Exception {
		String out = "";
		for (String c : commands) out = game.run(c);
		return out;
	}

	/** Opens the layout overlay, then the module menu from its FAST SETTINGS button (GUI scale 2). */
	static String menu(Main game) throws Exception {
		return run(game, "key RSHIFT", "mouse 213 150", "press", "release");
	}

	/** Scrolls the menu down 100 px, so its second row of cards is at y 96 to 170. */
	static void scrollMenu(Main game) throws Exception {
		run(game, "wheel -120", "wheel -120", "wheel -120", "wheel -120", "wheel -120");
	}

	static JsonObject saved(Path dir, String module) throws Exception {
		String text = new String(Files.readAllBytes(configFile(dir)), StandardCharsets.UTF_8);
		return new JsonParser().parse(text).getAsJsonObject().getAsJsonObject(module);
	}
}
