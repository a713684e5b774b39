// Stand-in for the host (Minecraft 1.8.9), not part of the mod: a player, with its profile and
// active effects.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.potion.PotionEffect;

public class EntityPlayer extends Entity {
	public final GameProfile profile;
	private final List<PotionEffect> effects = new ArrayList<>();

	public EntityPlayer(GameProfile profile, double x, double y, double z) {
		super(x, y, z, 0.6F, 1.8F);
		this.profile = profile;
	}

	public Collection<PotionEffect> func_70651_bq() {
		return effects;
	}
}
