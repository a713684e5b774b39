package net.brineza.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

class SlipsTest {
	@TempDir
	Path dir;

	@Test
	void keyBoundInConfigComesBackAtStart() throws Exception {
		Main game = Game.start(dir, "{'Zoom':{'enabled':true,'settings':{'zoom_key':30}}}");
		Game.run(game, "down A", "tick");
		assertEquals(17.5F, game.mc.field_71474_y.field_74334_X);
	}

	@Test
	void firstZoomedTickDividesTheFovCapturedAtThePress() throws Exception {
		Main game = Game.start(dir, "{'Zoom':{'enabled':true}}");
		Game.run(game, "down C", "tick");
		assertEquals(17.5F, game.mc.field_71474_y.field_74334_X);
		Game.run(game, "up C", "tick");
		assertEquals(70.0F, game.mc.field_71474_y.field_74334_X);
	}

	@Test
	void smoothZoomClosesThirtyPercentOfTheGapFromTheCapturedFov() throws Exception {
		Main game = Game.start(dir, "{'Zoom':{'enabled':true,'settings':{'smooth_zoom':true}}}");
		Game.run(game, "down C", "tick");
		assertEquals(54.25F, game.mc.field_71474_y.field_74334_X, 1e-4);
	}
}
