// Stand-in for the host (LWJGL 2 GL11), not part of the mod: there is no display or GL here, so
// it paints the 2D passes of a frame into an ARGB image at GUI size, through the current matrix
// (translate and scale; depth and rotation are left out), and counts what the world pass draws.
// Blending, depth and colour state are accepted and not kept.
package org.lwjgl.opengl;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class GL11 {
	public static final int GL_LINES = 1;
	public static final int GL_QUADS = 7;
	public static final int GL_SRC_ALPHA = 770;
	public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
	public static final int GL_DEPTH_TEST = 2929;
	public static final int GL_ALPHA_TEST = 3008;
	public static final int GL_BLEND = 3042;
	public static final int GL_TEXTURE_2D = 3553;
	public static final int GL_ALL_ATTRIB_BITS = 0xFFFFF;

	/** Background of a frame, where the game would show the world. */
	private static final int GAME_VIEW = 0xFF4A6A8A;

	public static BufferedImage frame;
	public static BufferedImage boundTexture;
	/** While set, quads are counted and not painted: the world pass is 3D. */
	public static boolean worldPass;
	public static int lineVertices;
	public static int quads;
	/** Each text drawn this frame, codes stripped, with its screen position: "text@x,y". */
	public static final List<String> texts = new ArrayList<>();

	private static Graphics2D graphics;
	private static AffineTransform matrix = new AffineTransform();
	private static final Deque<AffineTransform> STACK = new ArrayDeque<>();
	private static final List<float[]> VERTICES = new ArrayList<>();
	private static int mode;

	static {
		beginFrame(427, 240);
	}

	public static void beginFrame(int width, int height) {
		frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = frame.createGraphics();
		graphics.setColor(new java.awt.Color(GAME_VIEW, true));
		graphics.fillRect(0, 0, width, height);
		matrix = new AffineTransform();
		STACK.clear();
		lineVertices = 0;
		quads = 0;
		texts.clear();
	}

	/** The frame's graphics, with the current matrix applied. */
	public static Graphics2D graphics() {
		graphics.setTransform(matrix);
		return graphics;
	}

	public static Point2D toScreen(double x, double y) {
		return matrix.transform(new Point2D.Double(x, y), null);
	}

	public static void glPushMatrix() {
		STACK.push(new AffineTransform(matrix));
	}

	public static void glPopMatrix() {
		matrix = STACK.pop();
	}

	public static void glTranslated(double x, double y, double z) {
		matrix.translate(x, y);
	}

	public static void glScaled(double x, double y, double z) {
		matrix.scale(x, y);
	}

	public static void glBegin(int beginMode) {
		mode = beginMode;
		VERTICES.clear();
	}

	public static void glTexCoord2f(float s, float t) {
	}

	public static void glVertex2f(float x, float y) {
		VERTICES.add(new float[] {x, y});
	}

	/** A quad paints the bound texture over the box its corners span. */
	public static void glEnd() {
		if (mode != GL_QUADS || VERTICES.isEmpty()) return;
		quads += VERTICES.size() / 4;
		if (worldPass || boundTexture == null) return;
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (float[] v : VERTICES) {
			minX = Math.min(minX, v[0]);
			minY = Math.min(minY, v[1]);
			maxX = Math.max(maxX, v[0]);
			maxY = Math.max(maxY, v[1]);
		}
		graphics().drawImage(boundTexture, (int) minX, (int) minY, (int) (maxX - minX), (int) (maxY - minY), null);
	}

	public static void glDrawArrays(int drawMode, int first, int count) {
		if (drawMode == GL_LINES) lineVertices += count;
		else if (drawMode == GL_QUADS) quads += count / 4;
	}

	public static void glEnable(int cap) {
	}

	public static void glDisable(int cap) {
	}

	public static void glBlendFunc(int sfactor, int dfactor) {
	}

	public static void glColor4f(float r, float g, float b, float a) {
	}

	public static void glDepthMask(boolean flag) {
	}

	public static void glLineWidth(float width) {
	}

	public static void glPushAttrib(int mask) {
	}

	public static void glPopAttrib() {
	}
}
