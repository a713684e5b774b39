package net.brineza.hud.modules;

/**
 * Module groups, in the order the menu shows their tabs.
 */
public enum Category {
    HUD("HUD"),
    RENDER("Render"),
    MOVEMENT("Movement"),
    UTILITY("Utility");

    public final String displayName;

    Category(String displayName) {
        this.displayName = displayName;
    }
}
