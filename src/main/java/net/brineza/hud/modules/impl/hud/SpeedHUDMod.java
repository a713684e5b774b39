/*
 * Shows the player's horizontal speed as one line of text on the HUD, with an optional translucent
 * box behind it. Each renderHud call works out speed from the difference between the current and
 * previous position fields. It also stores the text's size in dynamicWidth and dynamicHeight.
 */
package net.brineza.hud.modules.impl.hud;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.minecraft.client.gui.Gui;

/**
 * The Speed HUD module shows the player's current movement speed in blocks per
 * second (bps) directly on the heads-up display.
 */
public class SpeedHUDMod extends Module {

    private final BooleanSetting background = register(new BooleanSetting("background", "Show background", true));

    public SpeedHUDMod() {
        super("Speed", "Shows movement speed in blocks/sec", Category.HUD, false);
    }

    @Override
    public void renderHud(int x, int y) {
        if (mc.field_71439_g == null)
            return;

        double dx = mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70169_q;
        double dz = mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70166_s;
        // Only X and Z are used, so vertical motion is ignored. The per-tick distance is scaled by
        // 20 ticks a second: dx 0.2 and dz 0.15 give 0.25 per tick, shown as 5.0 bps.
        double speed = Math.sqrt(dx * dx + dz * dz) * 20; // blocks per second

        String text = "§7Speed: §f" + String.format("%.1f", speed) + " bps";
        // The 4 extra pixels pad the width, which also sizes the background box.
        int textWidth = mc.field_71466_p.func_78256_a(text) + 4;
        int textHeight = 10; // Estimated text height

        // These are set again on every frame, so they follow the current text length.
        dynamicWidth = textWidth;
        dynamicHeight = textHeight;

        if (background.getValue()) {
            Gui.func_73734_a(x - 1, y - 1, x + textWidth + 1, y + textHeight + 1, 0x80000000);
        }

        mc.field_71466_p.func_175063_a(text, x, y, 0xFFFFFF);
    }
}
