// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the in-game overlay's TAB list.
package net.minecraft.client.gui;

public class GuiIngame {
	private final GuiPlayerTabOverlay tabList = new GuiPlayerTabOverlay();

	public GuiPlayerTabOverlay func_175181_h() {
		return tabList;
	}
}
