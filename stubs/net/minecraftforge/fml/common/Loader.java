// Stand-in for the host (Forge), not part of the mod: the config directory under the game
// directory, and loading a @Mod class the way the game's mod loader does.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

public class Loader {
	private static final Loader INSTANCE = new Loader();

	public static Loader instance() {
		return INSTANCE;
	}

	public File getConfigDir() {
		return new File(Minecraft.func_71410_x().gameDir, "config");
	}

	/** Creates the @Mod class and runs its @Mod.EventHandler init methods. */
	public Object loadMod(String className) throws Exception {
		Class<?> cls = Class.forName(className);
		if (!cls.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(className + " has no @Mod");
		Object mod = cls.getDeclaredConstructor().newInstance();
		for (Method m : cls.getMethods()) {
			if (m.isAnnotationPresent(Mod.EventHandler.class)
					&& m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == FMLInitializationEvent.class) {
				m.invoke(mod, new FMLInitializationEvent());
			}
		}
		return mod;
	}
}
