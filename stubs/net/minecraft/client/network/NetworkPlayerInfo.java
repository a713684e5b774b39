// Stand-in for the host (Minecraft 1.8.9), not part of the mod: a TAB list entry; its display name
// is null until something sets one.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.IChatComponent;

public class NetworkPlayerInfo {
	private final GameProfile profile;
	private IChatComponent displayName;

	public NetworkPlayerInfo(GameProfile profile) {
		this.profile = profile;
	}

	public GameProfile func_178845_a() {
		return profile;
	}

	public IChatComponent func_178854_k() {
		return displayName;
	}

	public void func_178859_a(IChatComponent name) {
		this.displayName = name;
	}
}
