// Stand-in for the host (Minecraft 1.8.9), not part of the mod: a key binding's held state and the
// presses not yet taken. The host routes a key's presses to the registered bindings of its code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
	private static final List<KeyBinding> REGISTERED = new ArrayList<>();

	private final int keyCode;
	private boolean pressed;
	private int presses;

	public KeyBinding(String description, int keyCode, String category) {
		this.keyCode = keyCode;
	}

	public int func_151463_i() {
		return keyCode;
	}

	/** True once for each press not yet taken. */
	public boolean func_151468_f() {
		if (presses == 0) return false;
		presses--;
		return true;
	}

	public boolean isKeyDown() {
		return pressed;
	}

	public static void func_74510_a(int keyCode, boolean pressed) {
		for (KeyBinding b : REGISTERED) {
			if (b.keyCode == keyCode) b.pressed = pressed;
		}
	}

	/** Host input: the key was pressed once. */
	public static void onTick(int keyCode) {
		for (KeyBinding b : REGISTERED) {
			if (b.keyCode == keyCode) b.presses++;
		}
	}

	public static void register(KeyBinding binding) {
		REGISTERED.add(binding);
	}

	/** Host: a new game starts with no bindings. */
	public static void clear() {
		REGISTERED.clear();
	}
}
