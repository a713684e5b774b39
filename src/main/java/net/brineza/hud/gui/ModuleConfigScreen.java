/*
 * Shows one module's settings in a centred panel and edits them through mouse and keyboard input.
 * The draw and press handlers both recompute the panel from the screen size and both place setting
 * rows at HEADER_SPACE plus 28 pixels per list index, so hit tests line up with what was drawn.
 * Toggles, modes and colours change on a single left click, a number slider follows the cursor
 * from press until release through draggingSliderIndex, and a keybind row waits for the next key
 * through bindingKeybind. Every value change calls saveConfig at once; the back box, a click
 * outside the panel, or Escape returns to the parent screen.
 */
package net.brineza.hud.gui;

import java.io.IOException;
import java.util.List;

import net.brineza.hud.core.ModuleManager;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.ColorSetting;
import net.brineza.hud.modules.settings.KeybindSetting;
import net.brineza.hud.modules.settings.ModeSetting;
import net.brineza.hud.modules.settings.NumberSetting;
import net.brineza.hud.modules.settings.Setting;
import net.minecraft.client.gui.GuiScreen;
import org.lwjgl.input.Keyboard;

public class ModuleConfigScreen extends GuiScreen {

  private static final int PRIMARY = 0xFFFF6B35;
  private static final int BACKGROUND = 0xA0121430;
  private static final int TEXT = 0xFFFFFFFF;
  private static final int TEXT_TERTIARY = 0xFF9A95B0;
  private static final int SUCCESS_GREEN = 0xFF4ADE80;
  private static final int BACK_BG = 0xFF252336;
  private static final int BACK_HOVER = 0xFF2F2D42;
  private static final int BORDER_MUTED = 0xFF3D3A5C;
  private static final int TOGGLE_OFF_BG = 0xFF3D3A52;
  @SuppressWarnings("unused")
  private static final int DROPDOWN_BG = 0xFF252336;
  private static final int SLIDER_EMPTY = 0xFF2D2A3E;
  /**
   * Vertical space above the first setting row, reserved for the back box, name, status line and
   * description (the description sits at panelY + 42).
   */
  private static final int HEADER_SPACE = 90;

  /**
   * Ten RGB triples shown as colour swatches; drawing and clicking both lay them out left to right
   * at a 14-pixel pitch from the same x.
   */
  private static final int[][] PRESET_COLORS = {
      {255, 255, 255}, {255, 80, 80}, {255, 165, 0}, {255, 255, 0},
      {80, 255, 80}, {0, 255, 255}, {80, 120, 255}, {160, 80, 255},
      {255, 105, 180}, {40, 40, 40}
  };

  private final Module module;
  private final ModuleManager moduleManager;
  private final GuiScreen parentScreen;

  /**
   * Panel rectangle filled by computeLayout; the drag handler reads it without recomputing, so it
   * relies on an earlier draw or press.
   */
  private int panelX;
  private int panelY;
  private int panelW;
  private int panelH;

  /**
   * List index (not visible-row position) of the NumberSetting being dragged, or -1 when none.
   */
  private int draggingSliderIndex = -1;
  /**
   * Keybind row waiting for a key press; while it is non-null, key input goes to it instead of the
   * normal handling.
   */
  private KeybindSetting bindingKeybind = null;

  public ModuleConfigScreen(Module module, ModuleManager moduleManager, GuiScreen parent) {
    this.module = module;
    this.moduleManager = moduleManager;
    this.parentScreen = parent;
  }

  @Override
  public void func_73866_w_() {
    draggingSliderIndex = -1;
  }

  private void computeLayout() {
    // Example: a 400 by 300 screen gives a 200 by 180 panel at (100, 60).
    panelW = (int) (field_146294_l * 0.50f);
    panelH = (int) (field_146295_m * 0.60f);
    panelX = (field_146294_l - panelW) / 2;
    panelY = (field_146295_m - panelH) / 2;
  }

  @Override
  public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    computeLayout();

    func_73734_a(0, 0, field_146294_l, field_146295_m, BACKGROUND);

    func_73734_a(panelX, panelY, panelX + panelW, panelY + 1, PRIMARY);

    // Starts two pixels down, leaving a gap under the one-pixel accent line at the panel top.
    func_73734_a(panelX, panelY + 2, panelX + panelW, panelY + panelH, BACKGROUND);

    drawHeader(mouseX, mouseY);
    drawSettings(mouseX, mouseY);
    drawFooter();
  }

  private void drawHeader(int mouseX, int mouseY) {
    int hy = panelY + 6;
    int backX = panelX + 8;
    int backSize = 16;

    // The same 16-pixel box at panelX + 8, panelY + 6 is tested in the press handler to go back.
    boolean backHovered = mouseX >= backX && mouseX <= backX + backSize
        && mouseY >= hy && mouseY <= hy + backSize;
    func_73734_a(backX, hy, backX + backSize, hy + backSize, backHovered ? BACK_HOVER : BACK_BG);
    func_73734_a(backX, hy, backX + backSize, hy + 1, BORDER_MUTED);
    func_73734_a(backX, hy + backSize - 1, backX + backSize, hy + backSize, BORDER_MUTED);
    func_73734_a(backX, hy, backX + 1, hy + backSize, BORDER_MUTED);
    func_73734_a(backX + backSize - 1, hy, backX + backSize, hy + backSize, BORDER_MUTED);
    field_146289_q.func_78276_b("\u2190", backX + 4, hy + 3, TEXT);

    int tx = backX + backSize + 8;

    field_146289_q.func_78276_b("\u2699", tx, hy + 12, TEXT_TERTIARY);

    field_146289_q.func_78276_b(module.getName(), tx + 14, hy, PRIMARY);

    // Glyph and word share one colour: green when enabled, a red tone otherwise.
    String check = module.isEnabled() ? "\u2713" : "\u2717";
    int checkColor = module.isEnabled() ? SUCCESS_GREEN : 0xFFFF6B6B;
    field_146289_q.func_78276_b(check, tx, hy + 22, checkColor);
    field_146289_q.func_78276_b(module.isEnabled() ? "Enabled" : "Disabled", tx + 12, hy + 22, checkColor);

    String desc = module.getDescription();
    if (desc != null && desc.length() > 0) {
      field_146289_q.func_78276_b(desc, tx, hy + 36, TEXT_TERTIARY);
    }
  }

  private void drawSettings(int mouseX, int mouseY) {
    List<Setting<?>> settings = module.getSettings();
    if (settings.size() == 0) return;

    int startY = panelY + HEADER_SPACE;
    for (int i = 0; i < settings.size(); i++) {
      Setting<?> s = settings.get(i);
      if (!s.isVisible()) continue;

      // Row position comes from the list index, not from a count of visible rows, so a hidden
      // setting leaves its 28-pixel slot empty; the press and drag handlers use the same formula.
      int sy = startY + i * 28;

      field_146289_q.func_78276_b(s.getName(), panelX + 20, sy + 4, TEXT);

      // Only these five setting types get a control; any other type shows just its name.
      if (s instanceof BooleanSetting) {
        drawToggleSwitch((BooleanSetting) s, i, panelX + panelW - 56, sy);
      } else if (s instanceof ModeSetting) {
        drawDropdown((ModeSetting) s, i, panelX + panelW - 140, sy);
      } else if (s instanceof NumberSetting) {
        drawSlider((NumberSetting) s, i, panelX + panelW - 140, sy);
      } else if (s instanceof KeybindSetting) {
        drawKeybind((KeybindSetting) s, panelX + panelW - 140, sy);
      } else if (s instanceof ColorSetting) {
        drawColorPicker((ColorSetting) s, panelX + panelW - 140, sy, mouseX, mouseY);
      }
    }
  }

  private void drawToggleSwitch(BooleanSetting s, int idx, int sx, int sy) {
    boolean on = s.getValue();
    int trackW = 36;
    int trackH = 12;
    func_73734_a(sx, sy + 2, sx + trackW, sy + 2 + trackH, on ? PRIMARY : TOGGLE_OFF_BG);
    // The 12-pixel thumb sits at the right end of the 36-pixel track when on and at the left end
    // when off.
    int thumbX = on ? sx + trackW - 12 : sx;
    func_73734_a(thumbX, sy + 2, thumbX + 12, sy + 2 + 12, TEXT);
  }

  private void drawDropdown(ModeSetting s, int idx, int dx, int dy) {
    int ddW = 120;
    int ddH = 14;
    func_73734_a(dx, dy, dx + ddW, dy + ddH, BACK_BG);
    field_146289_q.func_78276_b(s.getValue(), dx + 4, dy + 2, TEXT);
    String tri = "\u25BC";
    int triW = field_146289_q.func_78256_a(tri);
    field_146289_q.func_78276_b(tri, dx + ddW - triW - 4, dy + 2, TEXT);
  }

  private void drawKeybind(KeybindSetting s, int dx, int dy) {
    int bw = 120;
    int bh = 14;
    func_73734_a(dx, dy, dx + bw, dy + bh, BACK_BG);
    String name = s.getKeyName();
    // While this row waits for a key, it shows a yellow ellipsis in place of the key name.
    if (bindingKeybind == s) name = "\u00A7e...";
    field_146289_q.func_78276_b(name, dx + 4, dy + 2, bindingKeybind == s ? 0xFFFFAA00 : TEXT);
  }

  private void drawSlider(NumberSetting s, int idx, int lx, int ly) {
    double min = s.getMin();
    double max = s.getMax();
    double val = s.getValue();

    int trackW = 120;
    int trackY = ly + 8;

    func_73734_a(lx, trackY, lx + trackW, trackY + 2, SLIDER_EMPTY);

    // Example: min 0, max 10 and value 5 give ratio 0.5, so 60 of the 120 track pixels are filled
    // and the 8-pixel thumb is centred on lx + 60.
    double ratio = (val - min) / (max - min);
    int filledW = (int) (trackW * ratio);
    if (filledW > 0) {
      func_73734_a(lx, trackY, lx + filledW, trackY + 2, PRIMARY);
    }

    int thumbX = lx + filledW - 4;
    func_73734_a(thumbX, trackY - 4, thumbX + 8, trackY + 6, TEXT);

    // The current value shows one decimal place, while the range labels below the track are
    // rounded to whole numbers.
    String valStr = String.format("%.1f", val);
    int vw = field_146289_q.func_78256_a(valStr);
    field_146289_q.func_78276_b(valStr, lx + trackW - vw, ly - 8, TEXT);

    String minStr = String.format("%.0f", min);
    field_146289_q.func_78276_b(minStr, lx, ly + 12, TEXT_TERTIARY);
    String maxStr = String.format("%.0f", max);
    int mw = field_146289_q.func_78256_a(maxStr);
    field_146289_q.func_78276_b(maxStr, lx + trackW - mw, ly + 12, TEXT_TERTIARY);
  }

  private void drawColorPicker(ColorSetting s, int px, int py, int mouseX, int mouseY) {
    int sqSize = 12;
    int gap = 2;
    int currentRGB = s.getRGB();

    for (int i = 0; i < PRESET_COLORS.length; i++) {
      int[] c = PRESET_COLORS[i];
      int sx = px + i * (sqSize + gap);
      // Packs the triple as 0xRRGGBB so it compares directly with getRGB; {255, 165, 0} becomes
      // 0xFFA500, and the fill adds a full alpha byte.
      int sqRGB = (c[0] << 16) | (c[1] << 8) | c[2];
      func_73734_a(sx, py, sx + sqSize, py + sqSize, 0xFF000000 | sqRGB);

      boolean hovered = mouseX >= sx && mouseX <= sx + sqSize && mouseY >= py && mouseY <= py + sqSize;
      if (sqRGB == currentRGB || hovered) {
        // The selected swatch keeps its white outline even when hovered; a hovered but unselected
        // swatch gets the accent colour.
        int borderColor = (sqRGB == currentRGB) ? 0xFFFFFFFF : PRIMARY;
        func_73734_a(sx - 1, py - 1, sx + sqSize + 1, py, borderColor);
        func_73734_a(sx - 1, py + sqSize, sx + sqSize + 1, py + sqSize + 1, borderColor);
        func_73734_a(sx - 1, py, sx, py + sqSize, borderColor);
        func_73734_a(sx + sqSize, py, sx + sqSize + 1, py + sqSize, borderColor);
      }
    }
  }

  private void drawFooter() {
    String txt = "ESC to go back \u2022 Changes are saved automatically";
    int tw = field_146289_q.func_78256_a(txt);
    // Centred horizontally, 10 pixels above the panel's bottom edge.
    field_146289_q.func_78276_b(txt, panelX + (panelW - tw) / 2, panelY + panelH - 10, TEXT_TERTIARY);
  }

  @Override
  protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    // Recomputes the layout so the hit tests use the current screen size rather than values left
    // from an earlier frame.
    computeLayout();

    int backX = panelX + 8;
    int backY = panelY + 6;
    int backSize = 16;
    if (mouseButton == 0 && mouseX >= backX && mouseX <= backX + backSize
        && mouseY >= backY && mouseY <= backY + backSize) {
      field_146297_k.func_147108_a(parentScreen);
      return;
    }

    // Clicking outside the panel closes the screen
    if (mouseButton == 0 && (mouseX < panelX || mouseX > panelX + panelW
        || mouseY < panelY || mouseY > panelY + panelH)) {
      field_146297_k.func_147108_a(parentScreen);
      return;
    }

    List<Setting<?>> settings = module.getSettings();
    int startY = panelY + HEADER_SPACE;

    for (int i = 0; i < settings.size(); i++) {
      Setting<?> s = settings.get(i);
      if (!s.isVisible()) continue;
      int sy = startY + i * 28;
      // A press belongs to a row when it falls between 4 pixels above and 20 pixels below the
      // row's top; other rows are skipped.
      if (mouseY < sy - 4 || mouseY > sy + 20) continue;

      if (s instanceof BooleanSetting && mouseButton == 0) {
        // The toggle reacts across almost the whole row width, not just on the switch.
        if (mouseX >= panelX + 20 && mouseX <= panelX + panelW - 20) {
          ((BooleanSetting) s).toggle();
          moduleManager.saveConfig();
          return;
        }
      } else if (s instanceof ModeSetting && mouseButton == 0) {
        // The hit area is the 120-pixel dropdown box; each click advances the mode once through
        // cycle.
        int ddX = panelX + panelW - 140;
        if (mouseX >= ddX && mouseX <= ddX + 120) {
          ((ModeSetting) s).cycle();
          moduleManager.saveConfig();
          return;
        }
      } else if (s instanceof ColorSetting && mouseButton == 0) {
        int px = panelX + panelW - 140;
        int sqSize = 12;
        int gap = 2;
        for (int j = 0; j < PRESET_COLORS.length; j++) {
          int sx = px + j * (sqSize + gap);
          // Swatches sit at the row top, so their hit box starts at sy, as in drawColorPicker.
          if (mouseX >= sx && mouseX <= sx + sqSize && mouseY >= sy && mouseY <= sy + sqSize) {
            int[] c = PRESET_COLORS[j];
            ((ColorSetting) s).setRGB(c[0], c[1], c[2]);
            moduleManager.saveConfig();
            return;
          }
        }
      } else if (s instanceof KeybindSetting && mouseButton == 0) {
        int kx = panelX + panelW - 140;
        if (mouseX >= kx && mouseX <= kx + 120) {
          // Only arms the row; the key is stored and saved later in the key handler.
          bindingKeybind = (KeybindSetting) s;
          return;
        }
      }
    }

    // Sliders get their own pass, reached only when the first loop returned nothing: the hit box
    // adds 6 pixels of slack on each side of the 120-pixel track and spans 6 pixels above and
    // below the track line.
    for (int i = 0; i < settings.size(); i++) {
      Setting<?> s = settings.get(i);
      if (!s.isVisible()) continue;
      if (s instanceof NumberSetting && mouseButton == 0) {
        int sy = startY + i * 28;
        int lx = panelX + panelW - 140;
        int trackW = 120;
        int trackY = sy + 8;
        if (mouseX >= lx - 6 && mouseX <= lx + trackW + 6 && mouseY >= trackY - 6 && mouseY <= trackY + 6) {
          // Stores the list index so the drag handler can fetch the same setting on later events.
          draggingSliderIndex = i;
          updateSlider((NumberSetting) s, mouseX, lx, trackW);
          moduleManager.saveConfig();
          return;
        }
      }
    }
  }

  @Override
  protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    if (draggingSliderIndex >= 0) {
      List<Setting<?>> settings = module.getSettings();
      // The settings list is read again on every drag event, so the index and type are checked
      // before use.
      if (draggingSliderIndex < settings.size()) {
        Setting<?> s = settings.get(draggingSliderIndex);
        if (s instanceof NumberSetting) {
          int lx = panelX + panelW - 140;
          int trackW = 120;
          updateSlider((NumberSetting) s, mouseX, lx, trackW);
          moduleManager.saveConfig();
        }
      }
    }
  }

  @Override
  protected void func_146286_b(int mouseX, int mouseY, int state) {
    // Any release ends slider dragging; the value was already saved on each move.
    draggingSliderIndex = -1;
  }

  /**
   * Maps the cursor's x on the track to a value: clamp the ratio to 0..1, scale into the range,
   * round to step, clamp again. Example: min 0, max 10, step 0.5 and a cursor 45 pixels into a
   * 120-pixel track give ratio 0.375 and value 3.75; 3.75 / 0.5 = 7.5 rounds to 8, giving 4.0.
   */
  private void updateSlider(NumberSetting s, int mouseX, int lx, int trackW) {
    double min = s.getMin();
    double max = s.getMax();
    double step = s.getStep();
    double ratio = (double) (mouseX - lx) / trackW;
    ratio = Math.max(0, Math.min(1, ratio));
    double value = min + ratio * (max - min);
    value = Math.round(value / step) * step;
    // The second clamp keeps the value in range when rounding to step lands it outside min or max.
    value = Math.max(min, Math.min(max, value));
    s.setValue(value);
  }

  @Override
  protected void func_73869_a(char typedChar, int keyCode) throws IOException {
    // While a row is armed, Escape cancels without changing the key, and any other key code is
    // stored and saved.
    if (bindingKeybind != null) {
      if (keyCode == Keyboard.KEY_ESCAPE) {
        bindingKeybind = null;
        return;
      }
      bindingKeybind.setKey(keyCode);
      moduleManager.saveConfig();
      bindingKeybind = null;
      return;
    }

    // Reached only when no keybind is armed, so the first Escape cancels binding and a second
    // returns to the parent screen.
    if (keyCode == Keyboard.KEY_ESCAPE) {
      field_146297_k.func_147108_a(parentScreen);
      return;
    }
    super.func_73869_a(typedChar, keyCode);
  }

  @Override
  public boolean func_73868_f() {
    return false;
  }
}
