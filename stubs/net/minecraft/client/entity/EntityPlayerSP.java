// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the local player. What it sends to
// chat is kept in sentMessages.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;

public class EntityPlayerSP extends EntityPlayer {
	public NetHandlerPlayClient field_71174_a;
	public final List<String> sentMessages = new ArrayList<>();

	public EntityPlayerSP(GameProfile profile, NetHandlerPlayClient connection, double x, double y, double z) {
		super(profile, x, y, z);
		this.field_71174_a = connection;
	}

	public void func_71165_d(String message) {
		sentMessages.add(message);
	}
}
