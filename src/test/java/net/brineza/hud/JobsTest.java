/*
 * Runs each feature from start to finish through Game. A config is written, the game starts with
 * the mod, and commands such as frame, key, mouse, press, tick and chat drive it. Assertions read
 * the returned screen name, drawn text with its @x,y position, the saved JSON, the player's sent
 * messages, the game options and the recorded GL frame. Each test has its own temporary directory,
 * so a config saved in one never reaches another.
 */
package net.brineza.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.main.Main;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** One test for each job in JOBS.md, run from the start through the launcher's input. */
class JobsTest {
	@TempDir
	Path dir;

	@Test
	void startRegistersTheHudAndBothKeys() throws Exception {
		// A null config writes no file, so every module starts at its defaults.
		Main game = Game.start(dir, null);
		assertTrue(game.run("frame").contains("Facing South (+Z)@10,10"));
		// Each key command returns the screen then open; ESCAPE closes the overlay before H is
		// tried, because key input events arrive only while no screen is open.
		assertEquals("screen: HudOverlayScreen", game.run("key RSHIFT"));
		assertEquals("screen: none", game.run("key ESCAPE"));
		assertEquals("screen: HudEditorScreen", game.run("key H"));
	}

	@Test
	void hudDrawsAtSavedPlaceAndScaleKeptOnScreenAndNotUnderTheOverlay() throws Exception {
		Main game = Game.start(dir, "{'Direction':{'x':1000,'y':50,'scale':2.0}}");
		// Direction's drawn size starts at zero and is set by this first frame, so only the next
		// frame can clamp with the real 106 px width.
		game.run("frame");
		// 106 px wide at scale 2 is 212, so x is held at 427 - 212.
		assertTrue(game.run("frame").contains("Facing South (+Z)@215,50"));
		game.run("key RSHIFT");
		// While the overlay is open, the renderer draws no module text.
		assertFalse(game.run("frame").contains("Facing"));
	}

	@Test
	void enabledModulesTickOnStartPhaseWithAPlayer() throws Exception {
		Main game = Game.start(dir, "{'CPS':{'enabled':true}}");
		game.run("press");
		// The press is over a second old; only a tick drops it.
		Thread.sleep(1100);
		// An END-phase tick must not tick the modules, so the stale press survives it.
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		EntityPlayerSP player = game.mc.field_71439_g;
		// With no player, even a START-phase tick is skipped, so LMB still reads 1 below.
		game.mc.field_71439_g = null;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		game.mc.field_71439_g = player;
		assertTrue(game.run("frame").contains("LMB: 1 CPS"));
		// A real START tick with a player finally drops the old press.
		game.run("tick");
		assertTrue(game.run("frame").contains("LMB: 0 CPS"));
		// Sprint is off by default; had the manager ticked it anyway, the sprint key would be held
		// down.
		assertFalse(game.mc.field_71474_y.field_151444_V.isKeyDown(), "disabled Sprint ticked");
	}

	@Test
	void configSavedFromTheMenuComesBackAtNextStart() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		// (82, 150) is the first card, CPS; a left click toggles the module and saves at once.
		Game.run(game, "mouse 82 150", "press", "release");
		assertTrue(Game.saved(dir, "CPS").get("enabled").getAsBoolean());
		// A second start on the same directory loads the saved flag, so the CPS text is drawn.
		assertTrue(Game.start(dir, null).run("frame").contains("LMB: 0 CPS"));
	}

	@Test
	void menuScrollsTogglesAndSavesThenRightClickOpensSettings() throws Exception {
		Main game = Game.start(dir, null);
		assertEquals("screen: ClickGUIScreen", Game.menu(game));
		Game.scrollMenu(game);
		// After scrolling, the second row of five cards sits here, with AutoGG in the first slot.
		Game.run(game, "mouse 82 150", "press", "release");
		assertTrue(Game.saved(dir, "AutoGG").get("enabled").getAsBoolean());
		// A right click on the same card opens that module's settings.
		assertEquals("screen: ModuleConfigScreen", Game.run(game, "press 1", "release 1"));
	}

	@Test
	void settingsScreenCyclesAModeDragsASliderSavesAndGoesBack() throws Exception {
		Main game = Game.start(dir, null);
		Game.menu(game);
		Game.scrollMenu(game);
		Game.run(game, "mouse 82 150", "press 1", "release 1");
		// (250, 145) is the first setting row, the message mode, and one click cycles it from gg
		// to GG.
		Game.run(game, "mouse 250 145", "press", "release");
		// The delay track runs 120 px from x 180, so x 300 is its right end and the delay reaches
		// its 5.0 maximum.
		Game.run(game, "mouse 240 174", "press", "mouse 300 174", "release");
		JsonObject settings = Game.saved(dir, "AutoGG").getAsJsonObject("settings");
		assertEquals("GG", settings.get("message").getAsString());
		assertEquals(5.0, settings.get("delay").getAsDouble());
		// ESCAPE on the settings screen goes back to the menu instead of closing.
		assertEquals("screen: ClickGUIScreen", game.run("key ESCAPE"));
	}

	@Test
	void overlayDragSavesOnReleaseAndRightShiftCloses() throws Exception {
		Main game = Game.start(dir, "{'Direction':{'x':100,'y':100}}");
		// The grab is 10 right and 5 down inside the box at (100, 100); moving by (-50, +45) puts
		// the corner at (50, 145), written on release.
		Game.run(game, "frame", "key RSHIFT", "mouse 110 105", "press", "mouse 60 150", "release");
		JsonObject direction = Game.saved(dir, "Direction");
		assertEquals(50, direction.get("x").getAsInt());
		assertEquals(145, direction.get("y").getAsInt());
		assertEquals("screen: none", game.run("key RSHIFT"));
	}

	@Test
	void editorDragsSnapsWithSAndSavesOnRelease() throws Exception {
		Main game = Game.start(dir, "{'Direction':{'x':100,'y':100}}");
		Game.run(game, "frame", "key H", "mouse 110 105", "press", "mouse 60 150", "release");
		assertEquals(50, Game.saved(dir, "Direction").get("x").getAsInt());
		// S turns the grid on: grabbing 5 px in and dropping at (84, 162) gives the raw corner
		// (79, 157), which rounds to (80, 160) on the 10 px grid.
		Game.run(game, "key S", "mouse 55 150", "press", "mouse 84 162", "release");
		JsonObject direction = Game.saved(dir, "Direction");
		assertEquals(80, direction.get("x").getAsInt());
		assertEquals(160, direction.get("y").getAsInt());
		// ESCAPE closes the editor outright.
		assertEquals("screen: none", game.run("key ESCAPE"));
	}

	@Test
	void autoGGSendsOnceAfterTheDelay() throws Exception {
		Main game = Game.start(dir, "{'AutoGG':{'enabled':true,'settings':{'delay':0.5}}}");
		// This line counts as a game end; the tick right after falls inside the 0.5 s delay, so
		// nothing is sent yet.
		Game.run(game, "chat [Game] You won! Winners: Player", "tick");
		assertEquals(Collections.emptyList(), game.mc.field_71439_g.sentMessages);
		Thread.sleep(600);
		// Once the delay has passed, two ticks still send gg only once.
		Game.run(game, "tick", "tick");
		assertEquals(Arrays.asList("gg"), game.mc.field_71439_g.sentMessages);
	}

	@Test
	void autoTextSendsEachQuickMessageOncePerPress() throws Exception {
		Main game = Game.start(dir, "{'AutoText':{'enabled':true}}");
		// NUMPAD1 held across two ticks sends its message once, since only a new press counts;
		// NUMPAD2 then sends its own.
		Game.run(game, "down NUMPAD1", "tick", "tick", "up NUMPAD1", "down NUMPAD2", "tick");
		assertEquals(Arrays.asList("GG!", "/home"), game.mc.field_71439_g.sentMessages);
	}

	@Test
	void cpsCountsPressesOfTheLastSecond() throws Exception {
		Main game = Game.start(dir, "{'CPS':{'enabled':true}}");
		// Three left presses and one right press, each counted once however many ticks it stays
		// down.
		Game.run(game, "press", "tick", "tick", "release", "tick", "press", "tick", "release", "press 1", "tick", "release 1");
		// A press and release between two ticks counts too.
		Game.run(game, "press", "release");
		assertTrue(game.run("frame").contains("LMB: 3 CPS  RMB: 1 CPS@10,10"));
		// More than a second after the last click, a tick empties both counts.
		Thread.sleep(1100);
		game.run("tick");
		assertTrue(game.run("frame").contains("LMB: 0 CPS  RMB: 0 CPS@10,10"));
	}

	@Test
	void directionShowsFacingOverItsBackground() throws Exception {
		Main game = Game.start(dir, null);
		// A yaw of 90 reads as West; the second frame draws with the size the first one set.
		Game.run(game, "yaw 90", "frame");
		assertTrue(game.run("frame").contains("Facing West (-X)@10,10"));
		// Past the text's end and inside the 100 px box.
		assertNotEquals(GL11.frame.getRGB(300, 200), GL11.frame.getRGB(108, 19));
		// With background false, the same pixel matches the empty screen.
		Game.run(Game.start(dir, "{'Direction':{'settings':{'background':false}}}"), "frame", "frame");
		assertEquals(GL11.frame.getRGB(300, 200), GL11.frame.getRGB(108, 19));
	}

	@Test
	void potionHudListsEffectsWithLevelAndSeconds() throws Exception {
		Main game = Game.start(dir, "{'PotionHUD':{'enabled':true,'y':40}}");
		assertTrue(game.run("frame").contains("No effects@10,40"));
		// The effect's last number, 1, shows as level 2, and one tick in, the 30 reads as 29s.
		Game.run(game, "effect 1 30 1", "tick");
		assertTrue(game.run("frame").contains("Speed 2 29s@10,40"));
		// The background lies behind the text, so the name keeps its own colour (aqua).
		boolean aqua = false;
		for (int x = 10; x < 40; x++) {
			for (int y = 40; y < 49; y++) aqua |= GL11.frame.getRGB(x, y) == 0xFF55FFFF;
		}
		assertTrue(aqua);
	}

	@Test
	void serverInfoShowsIpAndPlayerCount() throws Exception {
		Main game = Game.start(dir, "{'ServerInfo':{'enabled':true,'y':40}}");
		game.run("player Steve 2 64 5");
		String frame = game.run("frame");
		assertTrue(frame.contains("IP: Singleplayer@10,40"));
		// The player count is drawn 12 px below the IP line; with no server, the IP reads
		// Singleplayer.
		assertTrue(frame.contains("Players: 2@10,52"));
		game.run("server play.example.net");
		assertTrue(game.run("frame").contains("IP: play.example.net@10,40"));
		// After joining a server, clearing currentServer gives Unknown rather than Singleplayer.
		game.mc.currentServer = null;
		assertTrue(game.run("frame").contains("IP: Unknown@10,40"));
	}

	@Test
	void speedShowsHorizontalBlocksPerSecond() throws Exception {
		Main game = Game.start(dir, "{'Speed':{'enabled':true,'y':40}}");
		game.run("move 0.7 70 0.65");
		// The speed counts only horizontal movement and is shown with one decimal place.
		assertTrue(game.run("frame").contains("Speed: 5.0 bps@10,40"));
	}

	@Test
	void sprintHoldsTheKeyAndLetsGoWhenDisabled() throws Exception {
		Main game = Game.start(dir, "{'Sprint':{'enabled':true}}");
		game.run("tick");
		assertTrue(game.mc.field_71474_y.field_151444_V.isKeyDown());
		Game.menu(game);
		Game.scrollMenu(game);
		// After scrolling, (277, 150) is Sprint's card; turning it off calls onDisable, which lets
		// go of the sprint key.
		Game.run(game, "mouse 277 150", "press", "release");
		assertFalse(game.mc.field_71474_y.field_151444_V.isKeyDown());
	}

	@Test
	void hitboxBoxesNonPlayerEntitiesWithTheEyeCross() throws Exception {
		Main game = Game.start(dir, "{'Hitbox':{'enabled':true}}");
		Game.run(game, "entity 3 64 3 0.9 1.4", "player Steve 2 64 5");
		// The 28 vertices are the one entity's box and eye cross; the player Steve adds none.
		assertTrue(game.run("frame").startsWith("world pass: 28 line vertices, 0 quads"));
	}

	@Test
	void nametagIconAboveHeadsAndInTheTabList() throws Exception {
		Main game = Game.start(dir, "{'NametagIcon':{'enabled':true}}");
		Game.run(game, "player Steve 2 64 5", "down TAB");
		String frame = game.run("frame");
		// One quad is drawn above Steve in the world pass; the local player gets none.
		assertTrue(frame.startsWith("world pass: 0 line vertices, 1 quads"));
		assertTrue(frame.contains("  Steve@"));
		assertEquals(3, GL11.quads, "one quad above Steve, one icon per TAB row");
		// The tab list holds the local Player and Steve, one icon row each.
		assertTrue(game.run("state").endsWith("tab list: [Player, Steve]"));
	}

	@Test
	void zoomNarrowsTheFovWhileHeld() throws Exception {
		Main game = Game.start(dir, "{'Zoom':{'enabled':true}}");
		Game.run(game, "down C", "tick");
		// C is the default zoom key; holding it sets the FOV to 17.5, and letting go restores 70.
		assertEquals(17.5F, game.mc.field_71474_y.field_74334_X);
		Game.run(game, "up C", "tick");
		assertEquals(70.0F, game.mc.field_71474_y.field_74334_X);
	}
}
