// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the connection, with its TAB list
// entries.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.NetworkManager;

public class NetHandlerPlayClient {
	private final List<NetworkPlayerInfo> players = new ArrayList<>();
	private final NetworkManager networkManager = new NetworkManager();

	public Collection<NetworkPlayerInfo> func_175106_d() {
		return players;
	}

	public NetworkManager func_147298_b() {
		return networkManager;
	}
}
