// Stand-in for the host (Minecraft 1.8.9), not part of the mod: position-only vertices.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
	public static final VertexFormat field_181705_e = new VertexFormat();
}
