// Stand-in for the host (Forge), not part of the mod: the game routes key presses to registered
// key bindings.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
	public static void registerKeyBinding(KeyBinding binding) {
		KeyBinding.register(binding);
	}
}
