// Stand-in for the host (Minecraft 1.8.9), not part of the mod: fills rectangles and draws the
// bound texture, into GL11's frame.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

public class Gui {
	/** Fills between two corners in ARGB; the alpha byte is the colour's opacity. */
	public static void func_73734_a(int left, int top, int right, int bottom, int color) {
		Graphics2D g = GL11.graphics();
		g.setColor(new Color(color, true));
		g.fillRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
	}

	/** Draws the part of the bound texture at (u, v), width by height, of a texture sized as given. */
	public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
		BufferedImage tex = GL11.boundTexture;
		if (tex == null) return;
		int sx = (int) (u / textureWidth * tex.getWidth());
		int sy = (int) (v / textureHeight * tex.getHeight());
		int sx2 = (int) ((u + width) / textureWidth * tex.getWidth());
		int sy2 = (int) ((v + height) / textureHeight * tex.getHeight());
		GL11.graphics().drawImage(tex, x, y, x + width, y + height, sx, sy, sx2, sy2, null);
	}
}
