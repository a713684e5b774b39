package net.brineza.hud.modules.impl.hud;

import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;

import org.lwjgl.input.Mouse;

/**
 * Counts mouse presses within the last second, separately for each button.
 */
public class CPSCounterMod extends Module {

    private final List<Long> leftClicks = new ArrayList<>();
    private final List<Long> rightClicks = new ArrayList<>();
    private boolean wasLeftDown = false;
    private boolean wasRightDown = false;

    public CPSCounterMod() {
        super("CPS", "Shows left and right clicks per second", Category.HUD, false);
    }

    @Override
    public void onTick() {
        long now = System.currentTimeMillis();
        boolean leftDown = Mouse.isButtonDown(0);
        boolean rightDown = Mouse.isButtonDown(1);

        // Only the up-to-down transition counts, so holding a button adds one click, not one per
        // tick.
        if (leftDown && !wasLeftDown) {
            leftClicks.add(now);
        }
        if (rightDown && !wasRightDown) {
            rightClicks.add(now);
        }
        wasLeftDown = leftDown;
        wasRightDown = rightDown;

        // Timestamps are appended in order, so the oldest sits at index 0 and trimming stops at
        // the first recent one. With now=5000, a click at 4000 stays and one at 3999 goes.
        while (!leftClicks.isEmpty() && now - leftClicks.get(0) > 1000) {
            leftClicks.remove(0);
        }
        while (!rightClicks.isEmpty() && now - rightClicks.get(0) > 1000) {
            rightClicks.remove(0);
        }
    }

    @Override
    public void renderHud(int x, int y) {
        // Presses in the trailing 1000 ms as of the last tick.
        int lcps = leftClicks.size();
        int rcps = rightClicks.size();

        String text = "\u00a7fLMB: " + lcps + " CPS  \u00a7fRMB: " + rcps + " CPS";
        mc.field_71466_p.func_175063_a(text, x, y, 0xFFFFFF);
        dynamicWidth = mc.field_71466_p.func_78256_a(text) + 4;
        dynamicHeight = 10;
    }
}
