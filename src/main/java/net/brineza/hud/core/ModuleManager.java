/*
 * Owns the one list of modules that the HUD, the menus and the editors read. It fills that list in
 * a fixed order, then has a ConfigManager load saved state into those same instances. Loading runs
 * only after every module is added, so each module's defaults are in place before the file can
 * override them. onTick forwards a tick to the enabled modules only, and saveConfig writes the
 * whole list back.
 */
package net.brineza.hud.core;

import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.impl.hud.AutoGG;
import net.brineza.hud.modules.impl.hud.AutoText;
import net.brineza.hud.modules.impl.hud.CPSCounterMod;
import net.brineza.hud.modules.impl.hud.DirectionModule;
import net.brineza.hud.modules.impl.hud.PotionHUDMod;
import net.brineza.hud.modules.impl.hud.ServerInfoHUDMod;
import net.brineza.hud.modules.impl.hud.SpeedHUDMod;
import net.brineza.hud.modules.impl.movement.Sprint;
import net.brineza.hud.modules.impl.render.Hitbox;
import net.brineza.hud.modules.impl.render.NametagIcon;
import net.brineza.hud.modules.impl.utility.Zoom;

/**
 * Creates every module, in the order the menu and the editors list them, and loads their saved
 * state from the config.
 */
public class ModuleManager {
	/**
	 * Insertion order is display order; getAllModules returns this list itself, so callers see the
	 * live list.
	 */
	private final List<Module> modules = new ArrayList<>();
	private final ConfigManager configManager;

	public ModuleManager() {
		modules.add(new CPSCounterMod());
		modules.add(new DirectionModule());
		modules.add(new PotionHUDMod());
		modules.add(new ServerInfoHUDMod());
		modules.add(new SpeedHUDMod());
		modules.add(new AutoGG());
		modules.add(new AutoText());
		modules.add(new Zoom());
		modules.add(new Sprint());
		modules.add(new Hitbox());
		modules.add(new NametagIcon());

		configManager = new ConfigManager();
		configManager.load(modules);
	}

	public List<Module> getAllModules() {
		return modules;
	}

	/**
	 * Builds a fresh list on each call; a module needs both the enabled flag and the HUD category,
	 * so an enabled Zoom is left out.
	 */
	public List<Module> getEnabledHudModules() {
		List<Module> result = new ArrayList<>();
		for (Module m : modules) {
			if (m.isEnabled() && m.getCategory() == Category.HUD) result.add(m);
		}
		return result;
	}

	public void onTick() {
		for (Module m : modules) {
			if (m.isEnabled()) m.onTick();
		}
	}

	public void saveConfig() {
		configManager.save(modules);
	}
}
