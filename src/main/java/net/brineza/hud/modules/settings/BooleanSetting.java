/*
 * A true/false setting whose toggle flips the stored value in place.
 */
package net.brineza.hud.modules.settings;

public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String name, String description, boolean value) {
        super(name, description, value);
    }

    public void toggle() {
        value = !value;
    }
}
