// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the sprint key (left control), the
// field of view and the GUI scale.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
	public final KeyBinding field_151444_V = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
	public float field_74334_X = 70.0F;
	public int guiScale = 2;

	public GameSettings() {
		KeyBinding.register(field_151444_V);
	}
}
