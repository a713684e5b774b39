/*
 * Drives the module menu and each module's settings screen by clicks at fixed positions. Checks
 * then read the drawn-text log, matched up to the @ that starts each position, and the config
 * file. Settings are written as they change, so the file can be read right after a click.
 */
package net.brineza.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

import net.minecraft.client.main.Main;

/** The module menu and the module settings screen, at GUI scale 2 unless a test sets 1. */
class MenuTest {
	@TempDir
	Path dir;

	/**
	 * True if any logged text is exactly this text followed by its position.
	 */
	private static boolean drawn(String text) {
		return GL11.texts.stream().anyMatch(t -> t.startsWith(text + "@"));
	}

	private JsonObject settings(String module) throws Exception {
		return Game.saved(dir, module).getAsJsonObject("settings");
	}

	@Test
	void categoryTabAndSearchFilterTheCards() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		// AutoGG's card lies below the footer band until the list scrolls, so the footer takes no click.
		Game.run(game, "mouse 82 200", "press", "release", "mouse 150 86", "press", "release");
		assertTrue(drawn("Speed"));
		assertFalse(drawn("AutoGG"));
		// (85, 86) goes back to the first tab and (300, 86) focuses the search field; typing zoom
		// leaves Zoom alone in the first slot.
		Game.run(game, "mouse 85 86", "press", "release", "mouse 300 86", "press", "release", "type zoom");
		assertFalse(drawn("CPS"));
		Game.run(game, "mouse 82 150", "press", "release");
		assertTrue(Game.saved(dir, "Zoom").get("enabled").getAsBoolean());
		assertFalse(Game.saved(dir, "AutoGG").get("enabled").getAsBoolean());
	}

	@Test
	void gearOpensSettingsAndBackRightShiftOrEscapeClose() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		// (69, 124) is the gear on the first card, CPS.
		assertEquals("screen: ModuleConfigScreen", Game.run(game, "mouse 69 124", "press", "release"));
		assertEquals("screen: ClickGUIScreen", game.run("key ESCAPE"));
		// Back in the menu, a click at (59, 44) closes it.
		assertEquals("screen: none", Game.run(game, "mouse 59 44", "press", "release"));
		Game.menu(game);
		// Right Shift closes the menu even while the search field has focus.
		assertEquals("screen: none", Game.run(game, "mouse 300 86", "press", "release", "key RSHIFT"));
		Game.menu(game);
		assertEquals("screen: none", game.run("key ESCAPE"));
	}

	@Test
	void modeCycleWrapsAndSliderRoundsToItsStepWithinItsRange() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		Game.scrollMenu(game);
		Game.run(game, "mouse 82 150", "press 1", "release 1", "mouse 250 145");
		// Four clicks on the mode row walk the message from gg round to gf.
		Game.run(game, "press", "release", "press", "release", "press", "release", "press", "release");
		assertEquals("gf", settings("AutoGG").get("message").getAsString());
		// A fifth click wraps back to gg, then a click at x 193 sets the delay.
		Game.run(game, "press", "release", "mouse 193 174", "press", "release");
		assertEquals("gg", settings("AutoGG").get("message").getAsString());
		// 13 of 120 px is 0.9875 seconds, rounded to the 0.5 step.
		assertEquals(1.0, settings("AutoGG").get("delay").getAsDouble());
		// Dragging past the left end holds the delay at its 0.5 minimum, saved while the button is
		// still down.
		Game.run(game, "press", "mouse 0 174");
		assertEquals(0.5, settings("AutoGG").get("delay").getAsDouble());
		// Past the right end, it holds at the 5.0 maximum.
		Game.run(game, "mouse 400 174", "release");
		assertEquals(5.0, settings("AutoGG").get("delay").getAsDouble());
	}

	@Test
	void toggleHidesTheSettingThatDependsOnIt() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		Game.run(game, "mouse 147 150", "press 1", "release 1");
		assertTrue(drawn("opacity"));
		// Turning background off at (150, 145) hides the opacity row that depends on it.
		Game.run(game, "mouse 150 145", "press", "release");
		assertFalse(settings("Direction").get("background").getAsBoolean());
		assertFalse(drawn("opacity"));
		// A click where the opacity slider was drawn now changes nothing, so opacity stays 80.
		Game.run(game, "mouse 250 174", "press", "release");
		assertEquals(80.0, settings("Direction").get("opacity").getAsDouble());
	}

	@Test
	void keyBindingTakesTheNextKeyAndEscapeCancelsIt() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		Game.scrollMenu(game);
		// After scrolling, (212, 150) is Zoom's card; (250, 191) is its key row, which then waits
		// for a key.
		Game.run(game, "mouse 212 150", "press 1", "release 1", "mouse 250 191", "press", "release");
		// ESCAPE cancels the wait without leaving the settings screen, so the key stays C.
		assertEquals("screen: ModuleConfigScreen", game.run("key ESCAPE"));
		assertTrue(drawn("C"));
		Game.run(game, "press", "release", "key V");
		// V is saved as its LWJGL key code, 47.
		assertEquals(47, settings("Zoom").get("zoom_key").getAsInt());
		assertTrue(drawn("V"));
	}

	@Test
	void colourSwatchSetsTheColourAndAClickOutsideGoesBack() throws Exception {
		Main game = Game.start(dir, null);
		// At GUI scale 1 all positions change; here (427, 270) opens the menu from the overlay.
		Game.run(game, "guiscale 1", "key RSHIFT", "mouse 427 270", "press", "release");
		Game.run(game, "mouse 690 280", "press 1", "release 1", "mouse 520 248", "press", "release");
		// 0xFF5050 is red 255, green 80, blue 80.
		assertEquals(0xFF5050, settings("Hitbox").get("box_color").getAsInt());
		// A click outside the colour panel goes back to the menu.
		assertEquals("screen: ClickGUIScreen", Game.run(game, "mouse 10 10", "press", "release"));
	}
}
