// Stand-in for the host (Minecraft 1.8.9), not part of the mod: a fixed-width font, 6 pixels a
// character and 9 a line. A section sign and the code after it set the colour and take no room.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
	private static final int CHAR_WIDTH = 6;
	private static final String CODES = "0123456789abcdef";
	private static final int[] COLORS = {
		0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
		0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
	};
	private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);

	public int field_78288_b = 9;

	public int func_78256_a(String text) {
		return text == null ? 0 : strip(text).length() * CHAR_WIDTH;
	}

	public int func_78276_b(String text, int x, int y, int color) {
		return draw(text, x, y, color, false);
	}

	public int func_175063_a(String text, float x, float y, int color) {
		return draw(text, x, y, color, true);
	}

	/** Breaks at spaces so that no line is wider than wrapWidth, unless one word is. */
	public List<String> func_78271_c(String text, int wrapWidth) {
		List<String> lines = new ArrayList<>();
		for (String paragraph : text.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String longer = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && func_78256_a(longer) > wrapWidth) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	private static String strip(String text) {
		return text.replaceAll("\u00a7.?", "");
	}

	private int draw(String text, float x, float y, int color, boolean shadow) {
		if (text == null) return 0;
		// A colour with no alpha byte draws opaque.
		if ((color & 0xFC000000) == 0) color |= 0xFF000000;
		if (shadow) paint(text, x + 1, y + 1, color, true);
		Point2D at = GL11.toScreen(x, y);
		GL11.texts.add(strip(text) + "@" + (int) at.getX() + "," + (int) at.getY());
		return paint(text, x, y, color, false);
	}

	private int paint(String text, float x, float y, int color, boolean shadow) {
		Graphics2D g = GL11.graphics();
		g.setFont(FONT);
		int alpha = color & 0xFF000000;
		int rgb = color & 0xFFFFFF;
		float cx = x;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch == '\u00a7' && i + 1 < text.length()) {
				int code = CODES.indexOf(Character.toLowerCase(text.charAt(++i)));
				rgb = code >= 0 ? COLORS[code] : color & 0xFFFFFF;
				continue;
			}
			g.setColor(new Color(alpha | (shadow ? (rgb & 0xFCFCFC) >> 2 : rgb), true));
			g.drawString(String.valueOf(ch), cx, y + 7);
			cx += CHAR_WIDTH;
		}
		return (int) cx;
	}
}
