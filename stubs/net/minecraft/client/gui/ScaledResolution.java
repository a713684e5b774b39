// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the screen size in GUI pixels, the
// display divided by the GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
	private final int width;
	private final int height;

	public ScaledResolution(Minecraft mc) {
		width = mc.displayWidth / mc.field_71474_y.guiScale;
		height = mc.displayHeight / mc.field_71474_y.guiScale;
	}

	public int func_78326_a() {
		return width;
	}

	public int func_78328_b() {
		return height;
	}
}
