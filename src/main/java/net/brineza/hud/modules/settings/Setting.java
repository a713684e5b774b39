package net.brineza.hud.modules.settings;

import java.util.function.BooleanSupplier;

/**
 * A named module setting. The config stores it under its name, and the settings screen shows it
 * while its visibility condition holds.
 */
public class Setting<T> {

    private final String name;
    private final String description;
    protected T value;
    private BooleanSupplier visibility = () -> true;

    public Setting(String name, String description, T value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void visibleWhen(BooleanSupplier condition) {
        this.visibility = condition;
    }

    public boolean isVisible() {
        return visibility.getAsBoolean();
    }
}
