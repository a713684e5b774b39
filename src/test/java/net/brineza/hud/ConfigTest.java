/*
 * Writes a config before start and reads the loaded state back from the drawn frame and the game
 * options. Saved position, scale, enabled flags and settings are applied. An entry for an unknown
 * module is ignored, and modules absent from the file keep their defaults. An unreadable file, or
 * one whose top level is not an object, leaves every module at its defaults.
 */
package net.brineza.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

class ConfigTest {
	@TempDir
	Path dir;

	@Test
	void loadSetsPositionScaleAndSettingsAndModulesMissingFromTheFileKeepDefaults() throws Exception {
		Main game = Game.start(dir, "{'CPS':{'enabled':true,'x':30,'y':60,'scale':0.5},"
				+ "'PotionHUD':{'enabled':true,'y':100,'settings':{'show_name':false}},'Gone':{'enabled':true}}");
		Game.run(game, "effect 1 30 0");
		String frame = game.run("frame");
		assertTrue(frame.contains("LMB: 0 CPS  RMB: 0 CPS@30,60"));
		// PotionHUD keeps its default x of 10 but takes y 100, and with show_name off its row
		// starts straight at the level and the seconds.
		assertTrue(frame.contains("\n  1 30s@10,100"));
		assertTrue(frame.contains("Facing South (+Z)@10,10"));
	}

	@Test
	void corruptFileOrNonObjectTopLevelLeavesDefaults() throws Exception {
		for (String config : new String[] {"{'CPS':{'enabled':tr", "['CPS']"}) {
			String frame = Game.start(dir, config).run("frame");
			assertTrue(frame.contains("Facing South (+Z)@10,10"), config);
			// CPS is off by default, so no CPS text shows that nothing from the file was applied.
			assertFalse(frame.contains("CPS"), config);
		}
	}

	@Test
	void keyBoundInConfigComesBackAtStart() throws Exception {
		Main game = Game.start(dir, "{'Zoom':{'enabled':true,'settings':{'zoom_key':30}}}");
		Game.run(game, "down A", "tick");
		// Key code 30 replaces the default zoom key, so holding A zooms the FOV from 70 down to
		// 17.5.
		assertEquals(17.5F, game.mc.field_71474_y.field_74334_X);
	}
}
