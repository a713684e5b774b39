package net.brineza.hud.modules.impl.hud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.NumberSetting;
import net.minecraft.client.gui.Gui;
import net.minecraft.potion.PotionEffect;

public class PotionHUDMod extends Module {

    private final BooleanSetting showIcon = register(new BooleanSetting("show_icon",
        "Show effect icon", true));
    private final BooleanSetting showDuration = register(new BooleanSetting("show_duration",
        "Show remaining duration", true));
    private final BooleanSetting showName = register(new BooleanSetting("show_name",
        "Show effect name", true));
    private final BooleanSetting showAmplifier = register(new BooleanSetting("show_amplifier",
        "Show effect level", true));
    private final BooleanSetting background = register(new BooleanSetting("background",
        "Show background", true));
    private final NumberSetting bgOpacity = register(new NumberSetting("opacity",
        "Background opacity", 80.0, 0.0, 255.0, 5.0));

    public PotionHUDMod() {
        super("PotionHUD", "Shows active potion effects with timers", Category.HUD, false);
        bgOpacity.visibleWhen(() -> background.getValue());
    }

    @Override
    public void renderHud(int x, int y) {
        if (mc.field_71439_g == null) return;

        Collection<PotionEffect> effects = mc.field_71439_g.func_70651_bq();
        // The empty case draws a fixed 120-wide box, stores 120 by 10 and returns before the list
        // code runs.
        if (effects.isEmpty()) {
            int bgAlpha = background.getValue() ? bgOpacity.getValue().intValue() : 0;
            if (background.getValue()) {
                Gui.func_73734_a(x - 1, y - 1, x + 120 + 2, y + 10, (bgAlpha << 24) | 0x000000);
            }
            mc.field_71466_p.func_175063_a("\u00a77No effects", x, y, 0xFFAAAAAA);
            dynamicWidth = 120;
            dynamicHeight = 10;
            return;
        }

        int drawY = y;
        // Starting at 60 makes 60 the minimum box width even when every line is shorter.
        int maxWidth = 60;
        // Lines are drawn after the background, so the box stays behind them.
        List<String> lines = new ArrayList<>();

        for (PotionEffect effect : effects) {
            StringBuilder sb = new StringBuilder();
            String name = getPotionName(effect.func_76456_a());
            // The stored level is zero-based, so adding one shows a level-0 effect as 1.
            int amplifier = effect.func_76458_c() + 1;

            if (showName.getValue()) {
                sb.append(name);
                if (showAmplifier.getValue()) sb.append(" ").append(amplifier);
            } else {
                sb.append(amplifier);
            }

            if (showDuration.getValue()) {
                // Integer division truncates: 119 becomes 5, shown as "5s", and the §7 code greys
                // the duration.
                int duration = effect.func_76459_b() / 20;
                sb.append(" \u00a77").append(duration).append("s");
            }

            String text = sb.toString();
            lines.add(text);

            int w = mc.field_71466_p.func_78256_a(text) + 4;
            if (w > maxWidth) maxWidth = w;

            // drawY only tracks the bottom of the box here; with 3 effects it ends at y + 33.
            drawY += 11;
        }

        if (background.getValue()) {
            int bgAlpha = bgOpacity.getValue().intValue();
            int bgColor = (bgAlpha << 24) | 0x000000;
            // The box reaches one pixel beyond the lines on each side, so 3 effects give a span
            // from y - 1 to y + 34.
            Gui.func_73734_a(x - 1, y - 1, x + maxWidth + 1, drawY + 1, bgColor);
        }
        for (int i = 0; i < lines.size(); i++) {
            mc.field_71466_p.func_175063_a(lines.get(i), x, y + i * 11, 0xFFFFFF);
        }

        dynamicWidth = Math.max(60, maxWidth);
        // Height is 11 per effect with a floor of 10, so 3 effects give 33.
        dynamicHeight = Math.max(10, effects.size() * 11);
    }

    private String getPotionName(int id) {
        switch (id) {
            case 1: return "\u00a7bSpeed";
            case 2: return "\u00a7dSlowness";
            case 3: return "\u00a7eHaste";
            case 5: return "\u00a7cStrength";
            case 8: return "\u00a7aJump Boost";
            case 10: return "\u00a7fRegen";
            case 11: return "\u00a78Resistance";
            case 12: return "\u00a7cFire Res";
            case 14: return "\u00a77Invisibility";
            case 22: return "\u00a79Absorption";
            // Any id not listed falls back to a white "Potion" label followed by the number.
            default: return "\u00a7fPotion " + id;
        }
    }
}
