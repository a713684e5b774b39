// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the layout of a vertex.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
