// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the TAB list. Names are sorted,
// the first 80 shown, at most 20 to a column, and the table is centred at the top; each row shows
// the entry's display name, or its profile name while it has none.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.util.IChatComponent;

public class GuiPlayerTabOverlay {
	/** Text above the list; null when the server sends none. */
	private IChatComponent header;

	public static String nameOf(NetworkPlayerInfo info) {
		return info.func_178854_k() != null ? info.func_178854_k().func_150254_d() : info.func_178845_a().getName();
	}

	public void draw(int screenWidth, Collection<NetworkPlayerInfo> entries, boolean skins) {
		FontRenderer font = Minecraft.func_71410_x().field_71466_p;
		List<NetworkPlayerInfo> rows = new ArrayList<>(entries);
		rows.sort((a, b) -> a.func_178845_a().getName().compareToIgnoreCase(b.func_178845_a().getName()));
		int nameWidth = 0;
		for (NetworkPlayerInfo info : rows) nameWidth = Math.max(nameWidth, font.func_78256_a(nameOf(info)));
		rows = rows.subList(0, Math.min(rows.size(), 80));
		int columns = (rows.size() + 19) / 20;
		int perColumn = (rows.size() + columns - 1) / Math.max(1, columns);
		int skin = skins ? 9 : 0;
		int colW = Math.min(screenWidth - 50, columns * (skin + nameWidth + 13)) / Math.max(1, columns);
		int left = screenWidth / 2 - (colW * columns + (columns - 1) * 5) / 2;
		for (int i = 0; i < rows.size(); i++) {
			int x = left + (i / perColumn) * (colW + 5);
			int y = 10 + (i % perColumn) * 9;
			Gui.func_73734_a(x, y, x + colW, y + 8, 0x20FFFFFF);
			font.func_175063_a(nameOf(rows.get(i)), x + skin, y, 0xFFFFFFFF);
		}
	}
}
