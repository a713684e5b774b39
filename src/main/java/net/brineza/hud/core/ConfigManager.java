/*
 * save writes one entry per module in the given list, replacing the whole file each time. load
 * reads the file back and applies only the keys it finds, matching modules and settings by their
 * getName() text, so anything missing from the file keeps its current value. If a name changes,
 * the stored value for the old name is no longer picked up. I/O and parse errors are printed and
 * swallowed, and load then leaves every module as it was.
 */
package net.brineza.hud.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.ColorSetting;
import net.brineza.hud.modules.settings.KeybindSetting;
import net.brineza.hud.modules.settings.ModeSetting;
import net.brineza.hud.modules.settings.NumberSetting;
import net.brineza.hud.modules.settings.Setting;
import net.minecraftforge.fml.common.Loader;

/**
 * Stores each module's enabled flag, HUD position, scale and settings as one JSON object per
 * module, keyed by module name, in brineza-hud/config.json under the Forge config directory.
 */
public class ConfigManager {
	/**
	 * Pretty printing indents the saved JSON across several lines.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private final File configFile;

	public ConfigManager() {
		// mkdirs makes sure the folder exists before save opens a writer in it; its boolean result
		// is not checked.
		File dir = new File(Loader.instance().getConfigDir(), "brineza-hud");
		dir.mkdirs();
		this.configFile = new File(dir, "config.json");
	}

	public void save(List<Module> modules) {
		JsonObject root = new JsonObject();
		for (Module m : modules) {
			JsonObject obj = new JsonObject();
			obj.addProperty("enabled", m.isEnabled());
			obj.addProperty("x", m.getHudX());
			obj.addProperty("y", m.getHudY());
			obj.addProperty("scale", m.getHudScale());

			JsonObject settingsObj = new JsonObject();
			for (Setting<?> s : m.getSettings()) {
				Object v = s.getValue();
				// The runtime type of the value picks the JSON form: Boolean first, then numbers,
				// then strings. A value of any other type is left out of the file.
				if (v instanceof Boolean) settingsObj.addProperty(s.getName(), (Boolean) v);
				else if (v instanceof Integer && s instanceof ColorSetting) settingsObj.addProperty(s.getName(), (Integer) v);
				else if (v instanceof Number) settingsObj.addProperty(s.getName(), (Number) v);
				else if (v instanceof String) settingsObj.addProperty(s.getName(), (String) v);
			}
			obj.add("settings", settingsObj);
			// Modules sharing a name share one key, so the later one in the list replaces the
			// earlier entry.
			root.add(m.getName(), obj);
		}

		// The writer truncates the file and rewrites it whole; try-with-resources closes it even
		// when writing fails.
		try (FileWriter w = new FileWriter(configFile)) {
			GSON.toJson(root, w);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void load(List<Module> modules) {
		// On first run there is no file, so every module keeps its defaults.
		if (!configFile.exists()) return;

		try {
			FileReader r = new FileReader(configFile);
			JsonObject root;
			try {
				// A parse failure or a root that is not a JSON object lands here, and load returns
				// before touching any module.
				root = new JsonParser().parse(r).getAsJsonObject();
			} catch (Exception pe) {
				pe.printStackTrace();
				System.err.println("[BrineZaHUD] Config file corrupted, resetting to defaults");
				r.close();
				return;
			}
			r.close();

			for (Module m : modules) {
				// Modules absent from the file are skipped. File entries with no matching module
				// are simply never read.
				if (!root.has(m.getName())) continue;
				JsonObject obj = root.getAsJsonObject(m.getName());

				// The isJsonPrimitive guards skip values such as nested objects or arrays instead
				// of trying to read them as booleans or ints.
				if (obj.has("enabled") && obj.get("enabled").isJsonPrimitive())
					m.setEnabled(obj.get("enabled").getAsBoolean());
				if (obj.has("x") && obj.get("x").isJsonPrimitive())
					m.setHudX(obj.get("x").getAsInt());
				if (obj.has("y") && obj.get("y").isJsonPrimitive())
					m.setHudY(obj.get("y").getAsInt());
				if (obj.has("scale"))
					m.setHudScale(obj.get("scale").getAsFloat());

				if (obj.has("settings")) {
					JsonObject settingsObj = obj.getAsJsonObject("settings");
					for (Setting<?> s : m.getSettings()) {
						if (!settingsObj.has(s.getName())) continue;
						// The setting's class, not the JSON type, decides how the value is read.
						// For example, a NumberSetting is read as a double, a ColorSetting as an
						// int, and a KeybindSetting goes through setKey.
						if (s instanceof BooleanSetting && settingsObj.get(s.getName()).isJsonPrimitive())
							((BooleanSetting)s).setValue(settingsObj.get(s.getName()).getAsBoolean());
						else if (s instanceof ColorSetting && settingsObj.get(s.getName()).isJsonPrimitive())
							((ColorSetting)s).setValue(settingsObj.get(s.getName()).getAsInt());
						else if (s instanceof NumberSetting && settingsObj.get(s.getName()).isJsonPrimitive())
							((NumberSetting)s).setValue(settingsObj.get(s.getName()).getAsDouble());
						else if (s instanceof ModeSetting && settingsObj.get(s.getName()).isJsonPrimitive())
							((ModeSetting)s).setValue(settingsObj.get(s.getName()).getAsString());
						else if (s instanceof KeybindSetting && settingsObj.get(s.getName()).isJsonPrimitive())
							((KeybindSetting)s).setKey(settingsObj.get(s.getName()).getAsInt());
					}
				}
			}
		} catch (IOException e) {
			// I/O errors are printed and ignored, so modules keep whatever values had been applied
			// before the failure.
			e.printStackTrace();
		}
	}
}
