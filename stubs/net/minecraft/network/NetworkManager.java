// Stand-in for the host (Minecraft 1.8.9), not part of the mod: whether the connection is
// encrypted, as it is to an online server.
package net.minecraft.network;

public class NetworkManager {
	public boolean encrypted;

	public boolean func_179292_f() {
		return encrypted;
	}
}
