// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the horizontal facings.
package net.minecraft.util;

public enum EnumFacing {
	NORTH, SOUTH, WEST, EAST;

	public String func_176610_l() {
		return name().toLowerCase();
	}
}
