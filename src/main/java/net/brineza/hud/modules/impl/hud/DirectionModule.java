/*
 * Shows which way the player faces, with the sign of the matching axis, over an optional
 * translucent black box. renderHud draws the box first, then the line of text, and finally records
 * its size. The opacity setting is only visible while the background is on.
 */
package net.brineza.hud.modules.impl.hud;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.NumberSetting;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.EnumFacing;

public class DirectionModule extends Module {

    private final BooleanSetting background = register(new BooleanSetting("background",
        "Show background", true));
    private final NumberSetting bgOpacity = register(new NumberSetting("opacity",
        "Background opacity", 80.0, 0.0, 255.0, 5.0));

    public DirectionModule() {
        super("Direction", "Shows your facing direction", Category.HUD, true);
        bgOpacity.visibleWhen(() -> background.getValue());
    }

    @Override
    public void renderHud(int x, int y) {
        if (mc.field_71439_g == null) return;

        if (background.getValue()) {
            int alpha = bgOpacity.getValue().intValue();
            // Opacity goes into the top byte over black: 80 gives 0x50000000, and 255 gives opaque
            // black.
            int bgColor = (alpha << 24) | 0x000000;
            // Sized by getHudWidth()/getHudHeight(); dynamicWidth and dynamicHeight are only updated
            // after this draw.
            Gui.func_73734_a(x, y, x + getHudWidth(), y + getHudHeight(), bgColor);
        }

        EnumFacing facing = mc.field_71439_g.func_174811_aO();
        String dir = getDirectionName(facing);
        String text = "\u00a77Facing \u00a7f" + dir;

        mc.field_71466_p.func_175063_a(text, x, y, 0xFFFFFF);
        // Text width plus 4 and a fixed 10 are kept as this element's size.
        dynamicWidth = mc.field_71466_p.func_78256_a(text) + 4;
        dynamicHeight = 10;
    }

    private String getDirectionName(EnumFacing facing) {
        switch (facing) {
            case NORTH: return "North (-Z)";
            case SOUTH: return "South (+Z)";
            case EAST: return "East (+X)";
            case WEST: return "West (-X)";
            // Any facing other than the four named ones uses the text from func_176610_l, with no
            // axis note.
            default: return facing.func_176610_l();
        }
    }
}
