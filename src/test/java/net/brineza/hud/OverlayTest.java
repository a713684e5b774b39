/*
 * Drives the layout overlay: dragging with guide and grid snapping, the edge clamp, corner
 * scaling, keyboard nudges on a module selected with Shift, the right-click panel, box sizes, and
 * saving. Each change is read back from the saved file, so these checks also show that the overlay
 * writes on release or on a key press.
 */
package net.brineza.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

/**
 * The layout overlay on a 427x240 screen, with Direction (106x10) at (100, 60) and the other
 * modules at (10, 10).
 */
class OverlayTest {
	@TempDir
	Path dir;

	/**
	 * This frame sets Direction's drawn size before the overlay opens, so its box is 106 by 10.
	 */
	private Main overlay() throws Exception {
		Main game = Game.start(dir, "{'Direction':{'x':100,'y':60}}");
		Game.run(game, "frame", "key RSHIFT");
		return game;
	}

	private JsonObject direction() throws Exception {
		return Game.saved(dir, "Direction");
	}

	@Test
	void dragSnapsToGuidesThenToTheGrid() throws Exception {
		Main game = overlay();
		// Guides pill on: x 153 is 7 from the centre target (427 - 106) / 2 = 160.
		Game.run(game, "mouse 250 186", "press", "release", "mouse 110 65", "press", "mouse 163 70", "release");
		assertEquals(160, direction().get("x").getAsInt());
		// A turns guides off and S turns the grid on: from 160, grabbing at 170 and dropping at
		// 163 gives 153, which the 10 px grid rounds to 150.
		Game.run(game, "key A", "key S", "mouse 170 70", "press", "mouse 163 75", "release");
		assertEquals(150, direction().get("x").getAsInt());
		// Both on: 154 snaps to the guide at 160, which the grid keeps.
		Game.run(game, "key A", "mouse 160 75", "press", "mouse 164 80", "release");
		assertEquals(160, direction().get("x").getAsInt());
		// Shift + wheel up makes the grid 15, where 157 rounds to 150.
		Game.run(game, "key A", "down LSHIFT", "wheel 120", "up LSHIFT", "mouse 170 85", "press", "mouse 167 85", "release");
		assertEquals(150, direction().get("x").getAsInt());
	}

	@Test
	void dragKeepsTenPixelsOnScreen() throws Exception {
		Main game = overlay();
		// Dragging far down and right keeps 10 px visible: x stops at 427 - 10 = 417 and y at 240
		// - 10 = 230.
		Game.run(game, "mouse 110 65", "press", "mouse 1000 1000", "release");
		assertEquals(417, direction().get("x").getAsInt());
		assertEquals(230, direction().get("y").getAsInt());
		// Dragging far up and left, x stops at 10 - 106 = -96 so 10 px stay visible, but y stops
		// at 0.
		Game.run(game, "mouse 420 235", "press", "mouse -500 -500", "release");
		assertEquals(-96, direction().get("x").getAsInt());
		assertEquals(0, direction().get("y").getAsInt());
	}

	@Test
	void cornerHandleScalesByDistanceWithin03And3() throws Exception {
		Main game = overlay();
		Game.run(game, "mouse 200 65", "press", "mouse 230 85", "release");
		assertEquals(1.5, direction().get("scale").getAsDouble());
		// At scale 1.5 the box is 159 px wide, so the handle has moved out to (250, 70); dragging
		// to the origin stops at the 0.3 floor.
		Game.run(game, "mouse 250 70", "press", "mouse 0 0", "release");
		assertEquals(0.3, direction().get("scale").getAsDouble(), 1e-6);
		// At scale 0.3 the box is about 32 by 3, so the handle sits near (125, 61); a far drag
		// stops at 3.0.
		Game.run(game, "mouse 125 61", "press", "mouse 1000 1000", "release");
		assertEquals(3.0, direction().get("scale").getAsDouble());
	}

	@Test
	void shiftClickSelectsForArrowsPlusMinusAndZero() throws Exception {
		Main game = overlay();
		// A Shift-click selects without moving; RIGHT and DOWN nudge by 1 each, and ADD raises the
		// scale by 0.1.
		Game.run(game, "down LSHIFT", "mouse 110 65", "press", "release", "up LSHIFT", "key RIGHT", "key DOWN", "key ADD");
		assertEquals(101, direction().get("x").getAsInt());
		assertEquals(61, direction().get("y").getAsInt());
		assertEquals(1.1, direction().get("scale").getAsDouble(), 1e-6);
		// With Shift held, RIGHT moves 10 and MINUS lowers the scale by 0.5, taking 1.1 to 0.6.
		Game.run(game, "down LSHIFT", "key RIGHT", "key MINUS", "up LSHIFT");
		assertEquals(111, direction().get("x").getAsInt());
		assertEquals(0.6, direction().get("scale").getAsDouble(), 1e-6);
		// The 0 key puts the scale back to 1.
		game.run("key 0");
		assertEquals(1.0, direction().get("scale").getAsDouble());
	}

	@Test
	void rightClickPanelCentresResetsAndOpensFullSettings() throws Exception {
		Main game = overlay();
		// A right click opens the panel; its button at y 69 centres x as (427 - 106) / 2 = 160.
		Game.run(game, "mouse 110 65", "press 1", "release 1", "mouse 340 69", "press", "release");
		assertEquals(160, direction().get("x").getAsInt());
		// The button at y 93 centres y as (240 - 10) / 2 = 115.
		Game.run(game, "mouse 170 65", "press 1", "release 1", "mouse 340 93", "press", "release");
		assertEquals(115, direction().get("y").getAsInt());
		Game.run(game, "mouse 170 120", "press 1", "release 1");
		assertEquals("screen: ModuleConfigScreen", Game.run(game, "mouse 340 117", "press", "release"));
		// ESCAPE on the full settings returns to the overlay.
		assertEquals("screen: HudOverlayScreen", game.run("key ESCAPE"));
		// The button at y 45 puts the module back at the default (10, 10).
		Game.run(game, "mouse 170 120", "press 1", "release 1", "mouse 340 45", "press", "release");
		assertEquals(10, direction().get("x").getAsInt());
		assertEquals(10, direction().get("y").getAsInt());
		// A left click on the panel between its buttons leaves the module under it and the panel.
		Main right = Game.start(dir, "{'Direction':{'x':300,'y':140}}");
		Game.run(right, "frame", "key RSHIFT", "mouse 305 145", "press 1", "release 1", "press", "mouse 200 145", "release");
		// Because the earlier press landed on the panel, Direction stayed at x 300 and the panel
		// stayed open for this click.
		Game.run(right, "mouse 340 93", "press", "release");
		assertEquals(300, direction().get("x").getAsInt());
		assertEquals(115, direction().get("y").getAsInt());
	}

	@Test
	void eachBoxIsTheSizeItsModuleDrew() throws Exception {
		Main game = Game.start(dir, "{'ServerInfo':{'x':200,'y':100}}");
		// ServerInfo's second row, at the overlay's first opening.
		Game.run(game, "key RSHIFT", "mouse 205 115", "press", "mouse 250 150", "release");
		assertEquals(135, Game.saved(dir, "ServerInfo").get("y").getAsInt());
		// At (10, 10) Speed is drawn on top; the modules that draw nothing have no box there.
		Game.run(game, "mouse 20 15", "press", "mouse 120 120", "release");
		assertEquals(110, Game.saved(dir, "Speed").get("x").getAsInt());
	}

	@Test
	void escapeSavesEveryModuleAndCloses() throws Exception {
		Main game = Game.start(dir, null);
		game.run("key RSHIFT");
		// ESCAPE writes the config even when nothing changed.
		assertEquals("screen: none", game.run("key ESCAPE"));
		assertTrue(Files.exists(Game.configFile(dir)));
	}
}
