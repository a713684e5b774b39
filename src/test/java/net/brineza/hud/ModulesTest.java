/*
 * Covers module edge cases: AutoGG's chat triggers, smooth zoom's first step and restore, tab-list
 * icons with many players, and the HUD clamp for a module wider than the screen.
 */
package net.brineza.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

import net.minecraft.client.main.Main;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

class ModulesTest {
	@TempDir
	Path dir;

	@Test
	void autoGGRearmsOnEachTriggerAndIgnoresOtherLines() throws Exception {
		Main game = Game.start(dir, "{'AutoGG':{'enabled':true,'settings':{'delay':0.0}}}");
		// A message posted with type 2 is not treated as a trigger.
		MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent((byte) 2, new ChatComponentText("You won!")));
		Game.run(game, "chat hello there", "tick");
		assertEquals(Collections.emptyList(), game.mc.field_71439_g.sentMessages);
		// Both lines trigger whatever their letter case; the spare tick between them sends nothing
		// more, so each trigger sends gg once.
		Game.run(game, "chat You WON the game", "tick", "tick", "chat GAME OVER!", "tick");
		assertEquals(Arrays.asList("gg", "gg"), game.mc.field_71439_g.sentMessages);
		// A bed or a final kill mid-match is no game end.
		Game.run(game, "chat Red Bed destroyed by Steve! FINAL KILL!", "tick");
		assertEquals(Arrays.asList("gg", "gg"), game.mc.field_71439_g.sentMessages);
		// A new start on the same directory overwrites the config; with chat_trigger false, a
		// winning line sends nothing.
		Main off = Game.start(dir, "{'AutoGG':{'enabled':true,'settings':{'delay':0.0,'chat_trigger':false}}}");
		Game.run(off, "chat You won!", "tick");
		assertEquals(Collections.emptyList(), off.mc.field_71439_g.sentMessages);
	}

	@Test
	void smoothZoomStartsFromTheCapturedFovAndDisablingRestoresIt() throws Exception {
		Main game = Game.start(dir, "{'Zoom':{'enabled':true,'settings':{'smooth_zoom':true}}}");
		Game.run(game, "down C", "tick");
		// After one tick, smooth zoom has moved the FOV only partway from 70 toward 17.5.
		assertEquals(54.25F, game.mc.field_71474_y.field_74334_X, 1e-4);
		Game.menu(game);
		Game.scrollMenu(game);
		// Turning Zoom off restores the FOV captured before zooming, not the halfway value.
		Game.run(game, "mouse 212 150", "press", "release");
		assertEquals(70.0F, game.mc.field_71474_y.field_74334_X);
	}

	@Test
	void tabIconsFillTheSpacerOfEachRowTheListShows() throws Exception {
		Main game = Game.start(dir, "{'NametagIcon':{'enabled':true}}");
		for (int i = 1; i <= 84; i++) game.run("player P" + i + " 2 64 5");
		game.run("down TAB");
		int rows = 0;
		for (String text : GL11.texts) {
			// Only the tab list's names are drawn with a two-space lead, so each one counts as a
			// row.
			if (!text.startsWith("  ")) continue;
			String[] at = text.substring(text.lastIndexOf('@') + 1).split(",");
			// The tests' logo is opaque red; the spacer starts where the row's text does.
			assertEquals(0xFFFF0000, GL11.frame.getRGB(Integer.parseInt(at[0]) + 1, Integer.parseInt(at[1]) + 2), text);
			rows++;
		}
		assertEquals(80, rows, "the list shows its first 80 entries");
		assertEquals(84 + 80, GL11.quads, "a quad above each other player, an icon for each shown row");
	}

	@Test
	void hudModuleWiderThanTheScreenLandsAtZero() throws Exception {
		Main game = Game.start(dir, "{'Direction':{'x':100,'scale':5.0}}");
		game.run("frame");
		// At scale 5, the 106 px box is 530 wide, more than the 427 px screen, so x lands at 0
		// rather than going negative.
		assertTrue(game.run("frame").contains("Facing South (+Z)@0,10"));
	}
}
