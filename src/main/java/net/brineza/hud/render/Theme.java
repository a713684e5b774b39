package net.brineza.hud.render;

public class Theme {

    /**
     * Replaces the alpha byte of an ARGB colour; alpha runs 0 to 255.
     */
    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
