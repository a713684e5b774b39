// Stand-in for the host (Minecraft 1.8.9), not part of the mod: binds a texture found on the
// classpath under assets/<domain>/<path>, and says once when one is missing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {
	private final Map<String, BufferedImage> loaded = new HashMap<>();

	public void func_110577_a(ResourceLocation location) {
		String key = location.toString();
		if (!loaded.containsKey(key)) {
			BufferedImage image = null;
			try (InputStream in = getClass().getResourceAsStream("/assets/" + key.replace(':', '/'))) {
				if (in != null) image = ImageIO.read(in);
			} catch (Exception e) {
				// reported as missing below
			}
			if (image == null) System.err.println("[host] missing texture " + key);
			loaded.put(key, image);
		}
		GL11.boundTexture = loaded.get(key);
	}
}
