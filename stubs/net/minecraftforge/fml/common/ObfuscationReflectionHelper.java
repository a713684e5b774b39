// Stand-in for the host (Forge), not part of the mod: reads a private field by name.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
		for (String name : fieldNames) {
			try {
				Field f = classToAccess.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(instance);
			} catch (ReflectiveOperationException e) {
				// try the next name
			}
		}
		throw new RuntimeException("No field " + String.join("/", fieldNames) + " in " + classToAccess.getName());
	}
}
