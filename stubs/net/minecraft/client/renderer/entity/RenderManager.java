// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the camera's yaw and pitch.
package net.minecraft.client.renderer.entity;

public class RenderManager {
	public float field_78735_i;
	public float field_78732_j;
}
