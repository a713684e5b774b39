/*
 * Sends preset chat lines when their bound keys are pressed. onTick polls key1 and key2 each tick
 * and calls sendMessage1 or sendMessage2, whose text comes from the two quick-message mode
 * settings. The send methods are public and repeat the null check, so they also work when called
 * from outside onTick.
 */
package net.brineza.hud.modules.impl.hud;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.KeybindSetting;
import net.brineza.hud.modules.settings.ModeSetting;

import org.lwjgl.input.Keyboard;

public class AutoText extends Module {

    private final ModeSetting message = register(new ModeSetting("message",
        "Auto message to send", "GG!", "GG!", "Good Game!", "Good Fight!"));
    private final BooleanSetting onGameEnd = register(new BooleanSetting("on_game_end",
        "Send on game end", true));
    private final ModeSetting text1 = register(new ModeSetting("message_1",
        "First quick message", "GG!", "GG!", "Good Game!", "Good Fight!"));
    private final ModeSetting text2 = register(new ModeSetting("message_2",
        "Second quick message", "/home", "/home", "/spawn", "/hub"));
    private final KeybindSetting key1 = register(new KeybindSetting("key_1",
        "Key for message 1", Keyboard.KEY_NUMPAD1));
    private final KeybindSetting key2 = register(new KeybindSetting("key_2",
        "Key for message 2", Keyboard.KEY_NUMPAD2));

    public AutoText() {
        super("AutoText", "Auto-sends chat messages with keybinds", Category.UTILITY, false);
    }

    @Override
    public void onTick() {
        if (!isEnabled()) return;
        if (mc.field_71439_g == null) return;

        // The two checks are independent, so if both keys report pressed in one tick both messages
        // go out, message 1 first.
        if (key1.isPressed()) {
            sendMessage1();
        }
        if (key2.isPressed()) {
            sendMessage2();
        }
    }

    /**
     * Sends the value of message rather than either quick message; onTick does not call it.
     */
    public void sendMessage() {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_71165_d(message.getValue());
        }
    }

    public void sendMessage1() {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_71165_d(text1.getValue());
        }
    }

    public void sendMessage2() {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_71165_d(text2.getValue());
        }
    }

    @Override
    public void renderHud(int x, int y) {
    }
}
