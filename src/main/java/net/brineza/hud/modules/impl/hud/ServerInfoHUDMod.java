/*
 * Shows the address of the current server, or a singleplayer or unknown label, plus the player
 * count when it can be read. renderHud picks the address text and measures it. It then draws
 * either two rows 12 pixels apart or just the address row, each over an optional translucent box
 * sized to the widest row. Finally it stores the resulting size.
 */
package net.brineza.hud.modules.impl.hud;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.NumberSetting;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ServerData;

public class ServerInfoHUDMod extends Module {

    private final BooleanSetting background = register(new BooleanSetting("background",
        "Show background", true));
    private final NumberSetting bgOpacity = register(new NumberSetting("opacity",
        "Background opacity", 80.0, 0.0, 255.0, 5.0));

    public ServerInfoHUDMod() {
        super("ServerInfo", "Shows server IP and player count", Category.HUD, false);
        bgOpacity.visibleWhen(() -> background.getValue());
    }

    @Override
    public void renderHud(int x, int y) {
        ServerData data = mc.func_147104_D();
        String ip;
        // An address is used only when it is non-null and non-empty; otherwise func_71387_A
        // decides between Singleplayer and Unknown.
        if (data != null && data.field_78845_b != null && !data.field_78845_b.isEmpty()) {
            ip = "\u00a77IP: \u00a7f" + data.field_78845_b;
        } else {
            if (mc.func_71387_A()) {
                ip = "\u00a77IP: \u00a7fSingleplayer";
            } else {
                ip = "\u00a77IP: \u00a7fUnknown";
            }
        }

        // 22 covers two rows: the second starts at y + 12 and is 10 tall.
        int totalHeight = 22;

        int maxWidth = mc.field_71466_p.func_78256_a(ip) + 4;

        // Both references are checked because the count is read through them; if either is null,
        // only the IP row is drawn.
        if (mc.field_71439_g != null && mc.field_71439_g.field_71174_a != null) {
            // The count is the size of the collection returned by func_175106_d.
            int count = mc.field_71439_g.field_71174_a.func_175106_d().size();
            String players = "\u00a77Players: \u00a7f" + count;
            int playersWidth = mc.field_71466_p.func_78256_a(players) + 4;
            maxWidth = Math.max(maxWidth, playersWidth);

            if (background.getValue()) {
                int alpha = bgOpacity.getValue().intValue();
                int bgColor = (alpha << 24) | 0x000000;
                // The box extends one pixel past the text on each side; a width of 80 gives x - 1
                // to x + 81.
                Gui.func_73734_a(x - 1, y - 1, x + maxWidth + 1, y + totalHeight + 1, bgColor);
            }

            mc.field_71466_p.func_175063_a(ip, x, y, 0xFFFFFF);
            mc.field_71466_p.func_175063_a(players, x, y + 12, 0xFFFFFF);
        } else {
            totalHeight = 10;
            if (background.getValue()) {
                int alpha = bgOpacity.getValue().intValue();
                int bgColor = (alpha << 24) | 0x000000;
                Gui.func_73734_a(x - 1, y - 1, x + maxWidth + 1, y + totalHeight + 1, bgColor);
            }
            mc.field_71466_p.func_175063_a(ip, x, y, 0xFFFFFF);
        }

        dynamicWidth = maxWidth;
        // Two is added to the height, giving 24 for two rows or 12 for one; the width already
        // includes the 4-pixel padding.
        dynamicHeight = totalHeight + 2;
    }
}
