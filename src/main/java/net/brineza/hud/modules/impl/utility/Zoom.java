package net.brineza.hud.modules.impl.utility;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.KeybindSetting;
import net.brineza.hud.modules.settings.NumberSetting;

import org.lwjgl.input.Keyboard;

public class Zoom extends Module {
    
    private final NumberSetting zoomLevel = register(new NumberSetting(
        "zoom_level", "Zoom multiplier", 4.0, 1.5, 10.0, 0.5));
    private final BooleanSetting smoothZoom = register(new BooleanSetting(
        "smooth_zoom", "Smooth zoom transition", false));
    private final KeybindSetting zoomKey = register(new KeybindSetting(
        "zoom_key", "Key to activate zoom", Keyboard.KEY_C));
    
    /**
     * These placeholders are used only until the first key press captures the real FOV.
     */
    private float originalFov = 90;
    private float currentFov = 90;
    /**
     * Holds whether zoom was active on the previous tick, which is how press and release edges are
     * detected.
     */
    private boolean wasZooming = false;

    public Zoom() {
        super("Zoom", "Hold key to zoom in", Category.UTILITY, false);
    }

    /**
     * Writes the zoomed FOV into the game settings each tick while the zoom
     * key is held. The pre-zoom value is captured on the rising edge of the
     * key so it can be restored on release or disable.
     */
    @Override
    public void onTick() {
        if (mc.field_71439_g == null || !isEnabled()) return;

        boolean active = Keyboard.isKeyDown(zoomKey.getValue());

        // On the press edge, the current FOV becomes both the restore value and the starting point
        // for smoothing.
        if (active && !wasZooming) {
            originalFov = mc.field_71474_y.field_74334_X;
            currentFov = originalFov;
            wasZooming = true;
        } else if (!active && wasZooming) {
            // Released keybind: restore original FOV immediately, regardless of smooth-zoom.
            mc.field_71474_y.field_74334_X = originalFov;
            wasZooming = false;
            return;
        }

        // Computed after the press edge, so it divides the FOV captured at the press. For example,
        // an originalFov of 70 with a zoom level of 4.0 gives 17.5.
        float targetFov = originalFov / zoomLevel.getValue().floatValue();

        if (wasZooming) {
            if (smoothZoom.getValue()) {
                float smoothSpeed = 0.3f;
                // Each tick closes 30% of the remaining gap. From 70 toward 17.5, the next value
                // is 54.25.
                currentFov += (targetFov - currentFov) * smoothSpeed;
                mc.field_71474_y.field_74334_X = currentFov;
            } else {
                mc.field_71474_y.field_74334_X = targetFov;
            }
        }
    }

    /**
     * Module was disabled while zoomed: restore the original FOV so the
     * settings don't keep the zoomed value.
     */
    @Override
    public void onDisable() {
        // Restores only if zoom was held, since otherwise the settings already hold the user's
        // FOV.
        if (wasZooming && mc.field_71474_y != null) {
            mc.field_71474_y.field_74334_X = originalFov;
            wasZooming = false;
        }
    }

    @Override
    public void renderHud(int x, int y) {
    }
}
