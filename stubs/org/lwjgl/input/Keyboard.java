// Stand-in for the host (LWJGL 2 Keyboard), not part of the mod: which keys are held, as the
// launcher's input sets them. Key codes keep LWJGL's values, since the mod's config stores them.
package org.lwjgl.input;

public class Keyboard {
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_0 = 11;
	public static final int KEY_MINUS = 12;
	public static final int KEY_EQUALS = 13;
	public static final int KEY_BACK = 14;
	public static final int KEY_TAB = 15;
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_A = 30;
	public static final int KEY_S = 31;
	public static final int KEY_H = 35;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_C = 46;
	public static final int KEY_RSHIFT = 54;
	public static final int KEY_SUBTRACT = 74;
	public static final int KEY_ADD = 78;
	public static final int KEY_NUMPAD1 = 79;
	public static final int KEY_NUMPAD2 = 80;
	public static final int KEY_NUMPAD0 = 82;
	public static final int KEY_UP = 200;
	public static final int KEY_LEFT = 203;
	public static final int KEY_RIGHT = 205;
	public static final int KEY_DOWN = 208;
	public static final int KEY_DELETE = 211;

	private static final String[] NAMES = new String[256];
	private static final boolean[] DOWN = new boolean[256];

	static {
		String[] first = ("NONE ESCAPE 1 2 3 4 5 6 7 8 9 0 MINUS EQUALS BACK TAB Q W E R T Y U I O P LBRACKET"
				+ " RBRACKET RETURN LCONTROL A S D F G H J K L SEMICOLON APOSTROPHE GRAVE LSHIFT BACKSLASH Z X C"
				+ " V B N M COMMA PERIOD SLASH RSHIFT MULTIPLY LMENU SPACE CAPITAL F1 F2 F3 F4 F5 F6 F7 F8 F9 F10"
				+ " NUMLOCK SCROLL NUMPAD7 NUMPAD8 NUMPAD9 SUBTRACT NUMPAD4 NUMPAD5 NUMPAD6 ADD NUMPAD1 NUMPAD2"
				+ " NUMPAD3 NUMPAD0 DECIMAL").split(" ");
		System.arraycopy(first, 0, NAMES, 0, first.length);
		NAMES[87] = "F11";
		NAMES[88] = "F12";
		NAMES[157] = "RCONTROL";
		NAMES[184] = "RMENU";
		NAMES[KEY_UP] = "UP";
		NAMES[KEY_LEFT] = "LEFT";
		NAMES[KEY_RIGHT] = "RIGHT";
		NAMES[KEY_DOWN] = "DOWN";
		NAMES[KEY_DELETE] = "DELETE";
	}

	public static boolean isKeyDown(int key) {
		return key > 0 && key < DOWN.length && DOWN[key];
	}

	public static String getKeyName(int key) {
		return key >= 0 && key < NAMES.length ? NAMES[key] : null;
	}

	/** The code of a key name, or 0 (NONE) for a name it does not know. */
	public static int getKeyIndex(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (name.equals(NAMES[i])) return i;
		}
		return 0;
	}

	/** Host input: a key goes down or up. */
	public static void setKeyDown(int key, boolean down) {
		DOWN[key] = down;
	}

	public static void reset() {
		java.util.Arrays.fill(DOWN, false);
	}
}
