// Stand-in for the host (Minecraft 1.8.9), not part of the mod: plain chat text. It has no style,
// so its formatted and unformatted texts are the same.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {
	private final String text;
	private final List<IChatComponent> siblings = new ArrayList<>();

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String func_150254_d() {
		return func_150260_c();
	}

	public String func_150260_c() {
		StringBuilder sb = new StringBuilder(text);
		for (IChatComponent c : siblings) sb.append(c.func_150260_c());
		return sb.toString();
	}

	public IChatComponent func_150257_a(IChatComponent sibling) {
		siblings.add(sibling);
		return this;
	}
}
