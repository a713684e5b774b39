// Stand-in for the host (Minecraft 1.8.9), not part of the mod: collects vertices for one draw in
// one GL mode.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

public class WorldRenderer {
	private int mode;
	private int vertices;

	public void func_181668_a(int drawMode, VertexFormat format) {
		mode = drawMode;
		vertices = 0;
	}

	public WorldRenderer func_181662_b(double x, double y, double z) {
		return this;
	}

	public void func_181675_d() {
		vertices++;
	}

	void draw() {
		GL11.glDrawArrays(mode, 0, vertices);
		vertices = 0;
	}
}
