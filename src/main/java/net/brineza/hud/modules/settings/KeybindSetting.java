package net.brineza.hud.modules.settings;

import org.lwjgl.input.Keyboard;

/**
 * A key code, polled: isPressed is true once for each press of the key, on the first call that
 * sees it down.
 */
public class KeybindSetting extends Setting<Integer> {

    private boolean wasDown = false;

    public KeybindSetting(String name, String description, int key) {
        super(name, description, key);
    }

    public boolean isPressed() {
        boolean down = Keyboard.isKeyDown(value);
        boolean pressed = down && !wasDown;
        wasDown = down;
        return pressed;
    }

    public String getKeyName() {
        return Keyboard.getKeyName(value);
    }

    public void setKey(int key) {
        value = key;
    }
}
