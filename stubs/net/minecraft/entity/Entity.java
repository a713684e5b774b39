// Stand-in for the host (Minecraft 1.8.9), not part of the mod: an entity's position this tick and
// last tick, its size and yaw. Its box stands on its position, width wide on x and z.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.EnumFacing;

public class Entity {
	public double field_70165_t, field_70163_u, field_70161_v;
	public double field_70169_q, field_70167_r, field_70166_s;
	public float width;
	public float field_70131_O;
	public float yaw;
	public boolean invisible;

	public Entity(double x, double y, double z, float width, float height) {
		field_70169_q = field_70165_t = x;
		field_70167_r = field_70163_u = y;
		field_70166_s = field_70161_v = z;
		this.width = width;
		this.field_70131_O = height;
	}

	/** Host: moves the entity; the position it leaves becomes the previous one. */
	public void moveTo(double x, double y, double z) {
		field_70169_q = field_70165_t;
		field_70167_r = field_70163_u;
		field_70166_s = field_70161_v;
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	public AxisAlignedBB func_174813_aQ() {
		double half = width / 2.0;
		return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
				field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
	}

	public float func_70047_e() {
		return field_70131_O * 0.85F;
	}

	public boolean func_82150_aj() {
		return invisible;
	}

	/** Yaw 0 faces south (+Z) and turns through west at 90, north at 180 and east at 270. */
	public EnumFacing func_174811_aO() {
		int quarter = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
		return new EnumFacing[] {EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.NORTH, EnumFacing.EAST}[quarter];
	}
}
