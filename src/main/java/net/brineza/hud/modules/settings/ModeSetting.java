package net.brineza.hud.modules.settings;

/**
 * One of a fixed list of modes; cycle moves to the next and wraps to the first.
 */
public class ModeSetting extends Setting<String> {

    private final String[] modes;

    public ModeSetting(String name, String description, String value, String... modes) {
        super(name, description, value);
        this.modes = modes;
    }

    public void cycle() {
        int next = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].equals(value)) next = (i + 1) % modes.length;
        }
        value = modes[next];
    }
}
