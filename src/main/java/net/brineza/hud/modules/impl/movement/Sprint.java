package net.brineza.hud.modules.impl.movement;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.minecraft.client.settings.KeyBinding;

/**
 * The Sprint module keeps the sprint key held down every tick while the
 * player exists.
 */
public class Sprint extends Module {

    public Sprint() {
        super("Sprint", "Automatically sprints", Category.MOVEMENT, false);
    }

    @Override
    public void onTick() {
        // Checked on every tick, so the key state is set only while both references are non-null.
        if (mc.field_71439_g != null && mc.field_71474_y != null) {
            KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), true);
        }
    }

    @Override
    public void onDisable() {
        // Sets the same key state back to false, so the value forced true in onTick does not
        // outlast the module.
        if (mc.field_71474_y != null) {
            KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), false);
        }
    }

    @Override
    public void renderHud(int x, int y) {
        // No specific HUD rendering for this module
    }
}
