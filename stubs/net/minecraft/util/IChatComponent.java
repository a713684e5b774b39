// Stand-in for the host (Minecraft 1.8.9), not part of the mod: a chat text with appended parts.
package net.minecraft.util;

public interface IChatComponent {
	String func_150254_d();

	String func_150260_c();

	IChatComponent func_150257_a(IChatComponent sibling);
}
