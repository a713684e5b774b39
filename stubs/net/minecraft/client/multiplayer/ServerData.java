// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the server joined.
package net.minecraft.client.multiplayer;

public class ServerData {
	public String field_78845_b;

	public ServerData(String ip) {
		this.field_78845_b = ip;
	}
}
