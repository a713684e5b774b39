/*
 * Counts left and right mouse presses over the last second and shows both counts. onMouse appends
 * one timestamp per press to leftClicks or rightClicks. onTick drops timestamps older than 1000 ms
 * from the front of each list. renderHud reports each list's size as its clicks per second.
 */
package net.brineza.hud.modules.impl.hud;

import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Mouse;

public class CPSCounterMod extends Module {

    /**
     * Timestamps are appended in time order, so the oldest sits at index 0, which lets onTick stop
     * at the first recent entry.
     */
    private final List<Long> leftClicks = new ArrayList<>();
    private final List<Long> rightClicks = new ArrayList<>();

    public CPSCounterMod() {
        super("CPS", "Shows left and right clicks per second", Category.HUD, false);
        // Presses come from the mouse events, so a press and release between two ticks still
        // counts; the handler checks isEnabled.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onMouse(InputEvent.MouseInputEvent event) {
        if (!isEnabled() || !Mouse.getEventButtonState()) return;
        // Only a press counts, so holding a button adds one click.
        if (Mouse.getEventButton() == 0) {
            leftClicks.add(System.currentTimeMillis());
        }
        if (Mouse.getEventButton() == 1) {
            rightClicks.add(System.currentTimeMillis());
        }
    }

    @Override
    public void onTick() {
        long now = System.currentTimeMillis();

        // Clicks at 0, 300 and 900 ms seen at now = 1200 lose only the first, leaving 2; an entry
        // aged exactly 1000 ms stays until a later tick.
        while (!leftClicks.isEmpty() && now - leftClicks.get(0) > 1000) {
            leftClicks.remove(0);
        }
        while (!rightClicks.isEmpty() && now - rightClicks.get(0) > 1000) {
            rightClicks.remove(0);
        }
    }

    @Override
    public void renderHud(int x, int y) {
        int lcps = leftClicks.size();
        int rcps = rightClicks.size();

        String text = "\u00a7fLMB: " + lcps + " CPS  \u00a7fRMB: " + rcps + " CPS";
        mc.field_71466_p.func_175063_a(text, x, y, 0xFFFFFF);
        // Text width plus 4 and a fixed height of 10 are stored after drawing.
        dynamicWidth = mc.field_71466_p.func_78256_a(text) + 4;
        dynamicHeight = 10;
    }
}
