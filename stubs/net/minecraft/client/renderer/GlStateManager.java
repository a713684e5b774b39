// Stand-in for the host (Minecraft 1.8.9), not part of the mod: passes the matrix calls to GL11.
// Rotation and colour, blend and depth state are not kept (see GL11).
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class GlStateManager {
	public static void func_179094_E() {
		GL11.glPushMatrix();
	}

	public static void func_179121_F() {
		GL11.glPopMatrix();
	}

	public static void func_179109_b(float x, float y, float z) {
		GL11.glTranslated(x, y, z);
	}

	public static void func_179137_b(double x, double y, double z) {
		GL11.glTranslated(x, y, z);
	}

	public static void func_179152_a(float x, float y, float z) {
		GL11.glScaled(x, y, z);
	}

	public static void func_179114_b(float angle, float x, float y, float z) {
	}

	public static void func_179131_c(float r, float g, float b, float a) {
	}

	public static void func_179147_l() {
	}

	public static void func_179084_k() {
	}

	public static void func_179112_b(int srcFactor, int dstFactor) {
	}
}
