package net.brineza.hud.modules;

import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.modules.settings.Setting;
import net.minecraft.client.Minecraft;

/**
 * Base of every module: its enabled flag, its settings in registration order, and its HUD
 * placement. renderHud sets dynamicWidth and dynamicHeight, which the HUD and the editors read as
 * the module's size.
 */
public abstract class Module {

    protected final Minecraft mc = Minecraft.func_71410_x();

    private final String name;
    private final String description;
    private final Category category;
    private boolean enabled;
    private final List<Setting<?>> settings = new ArrayList<>();

    private int hudX = 10;
    private int hudY = 10;
    private float hudScale = 1.0F;
    protected int dynamicWidth;
    protected int dynamicHeight;

    public Module(String name, String description, Category category, boolean enabledByDefault) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.enabled = enabledByDefault;
    }

    protected <S extends Setting<?>> S register(S setting) {
        settings.add(setting);
        return setting;
    }

    public List<Setting<?>> getSettings() {
        return settings;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Turning an enabled module off calls onDisable, so it can undo what its ticks did.
     */
    public void setEnabled(boolean enabled) {
        boolean wasEnabled = this.enabled;
        this.enabled = enabled;
        if (wasEnabled && !enabled) onDisable();
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void onTick() {
    }

    public void onDisable() {
    }

    public abstract void renderHud(int x, int y);

    public int getHudX() {
        return hudX;
    }

    public void setHudX(int hudX) {
        this.hudX = hudX;
    }

    public int getHudY() {
        return hudY;
    }

    public void setHudY(int hudY) {
        this.hudY = hudY;
    }

    public float getHudScale() {
        return hudScale;
    }

    public void setHudScale(float hudScale) {
        this.hudScale = hudScale;
    }

    public int getHudWidth() {
        return dynamicWidth;
    }

    public int getHudHeight() {
        return dynamicHeight;
    }
}
