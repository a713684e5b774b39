/*
 * Packs red, green and blue into one int, so r 255, g 80, b 80 is stored as 0xFF5050.
 */
package net.brineza.hud.modules.settings;

/**
 * A colour stored as 0xRRGGBB.
 */
public class ColorSetting extends Setting<Integer> {

    public ColorSetting(String name, String description, int r, int g, int b) {
        super(name, description, 0);
        setRGB(r, g, b);
    }

    public int getRGB() {
        return value;
    }

    public void setRGB(int r, int g, int b) {
        value = (r << 16) | (g << 8) | b;
    }
}
