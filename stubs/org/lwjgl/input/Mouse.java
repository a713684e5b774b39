// Stand-in for the host (LWJGL 2 Mouse), not part of the mod: the held buttons and the current
// mouse event, as the launcher's input sets them. Positions here are already in screen (GUI)
// coordinates.
package org.lwjgl.input;

public class Mouse {
	private static final boolean[] BUTTONS = new boolean[3];
	private static int x, y;
	private static int eventButton = -1;
	private static boolean eventState;
	private static int eventDWheel;

	public static boolean isButtonDown(int button) {
		return BUTTONS[button];
	}

	public static int getEventDWheel() {
		return eventDWheel;
	}

	public static int getEventButton() {
		return eventButton;
	}

	public static boolean getEventButtonState() {
		return eventState;
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	/** Host input: one event at (x, y); button -1 is a move or a wheel turn. */
	public static void setEvent(int button, boolean state, int atX, int atY, int dWheel) {
		eventButton = button;
		eventState = state;
		eventDWheel = dWheel;
		x = atX;
		y = atY;
		if (button >= 0) BUTTONS[button] = state;
	}

	public static void reset() {
		java.util.Arrays.fill(BUTTONS, false);
		setEvent(-1, false, 0, 0, 0);
	}
}
