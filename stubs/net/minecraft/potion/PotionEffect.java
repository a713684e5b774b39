// Stand-in for the host (Minecraft 1.8.9), not part of the mod: an active effect, its duration in
// ticks and its amplifier (0 is level 1).
package net.minecraft.potion;

public class PotionEffect {
	private final int id;
	private int duration;
	private final int amplifier;

	public PotionEffect(int id, int duration, int amplifier) {
		this.id = id;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public int func_76456_a() {
		return id;
	}

	public int func_76459_b() {
		return duration;
	}

	public int func_76458_c() {
		return amplifier;
	}

	/** Host: one tick passes; false once the effect has run out. */
	public boolean countDown() {
		return --duration > 0;
	}
}
