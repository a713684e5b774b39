/*
 * Lets the user move enabled HUD modules by dragging them over a tinted overlay. A left press
 * picks the topmost module under the cursor and records where inside it the cursor grabbed. Each
 * later mouse-move event with that module held sets its position so that grab offset stays fixed,
 * optionally rounded to a grid. Release clears the held module and saves the configuration. S and
 * A toggle the dot grid and the centre guides, and Escape or right shift saves and closes.
 */
package net.brineza.hud.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.core.ModuleManager;
import net.brineza.hud.modules.Module;
import net.minecraft.client.gui.GuiScreen;
import org.lwjgl.input.Keyboard;

public class HudEditorScreen extends GuiScreen {

  private static final int BACKGROUND = 0xA0151520;
  private static final int PRIMARY = 0xFFFF6B35;
  private static final int TEXT = 0xFFFFFFFF;
  private static final int TEXT_SECONDARY = 0xFFCCC8DC;

  private final ModuleManager moduleManager;

  /**
   * Module held by the current drag, or null; set only by a left press inside a module and cleared
   * on release.
   */
  private Module draggingModule;
  /**
   * Cursor position relative to the module's top-left corner at pickup, so the module keeps its
   * grab point instead of jumping its corner to the cursor.
   */
  private int dragOffsetX;
  private int dragOffsetY;

  private boolean snapToGrid = false;
  private boolean showGuides = false;
  /**
   * Spacing in pixels, used both for the dot grid drawn while snapping and for rounding dragged
   * positions.
   */
  private int gridSize = 10;

  public HudEditorScreen(ModuleManager moduleManager) {
    this.moduleManager = moduleManager;
  }

  @Override
  public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    func_73734_a(0, 0, field_146294_l, field_146295_m, BACKGROUND);

    if (snapToGrid) {
      // Dots start one step in from the edges, with a one-pixel dot at every multiple of gridSize.
      for (int gx = gridSize; gx < field_146294_l; gx += gridSize) {
        for (int gy = gridSize; gy < field_146295_m; gy += gridSize) {
          func_73734_a(gx, gy, gx + 1, gy + 1, 0x30FFFFFF);
        }
      }
    }

    if (showGuides) {
      int cx = field_146294_l / 2;
      int cy = field_146295_m / 2;
      func_73734_a(cx - 1, 0, cx + 1, field_146295_m, 0x20FF6B35);
      func_73734_a(0, cy - 1, field_146294_l, cy + 1, 0x20FF6B35);
    }

    // Modules are drawn in list order, so later entries cover earlier ones; this is why the press
    // handler scans from the end.
    List<Module> modules = new ArrayList<Module>(moduleManager.getEnabledHudModules());
    for (Module m : modules) {
      int x = m.getHudX();
      int y = m.getHudY();
      int w = m.getHudWidth();
      int h = m.getHudHeight();

      // Bounds are inclusive on both sides, so the hover area is w+1 by h+1 pixels; the press test
      // uses the same comparisons.
      boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
      boolean dragging = draggingModule == m;

      // Dragging takes priority over hover when picking the fill colour.
      int bg = dragging ? 0x60FF6B35 : (hovered ? 0x50252336 : 0x301A172A);
      func_73734_a(x, y, x + w, y + h, bg);

      if (hovered || dragging) {
        func_73734_a(x, y, x + w, y + 1, PRIMARY);
        func_73734_a(x, y + h - 1, x + w, y + h, PRIMARY);
        func_73734_a(x, y, x + 1, y + h, PRIMARY);
        func_73734_a(x + w - 1, y, x + w, y + h, PRIMARY);
      }

      field_146289_q.func_175063_a(m.getName(), x + 1, y + 1, PRIMARY);
      m.renderHud(x, y);
    }

    String snapStatus = snapToGrid ? "\u00a7aON" : "\u00a77OFF";
    String guidesStatus = showGuides ? "\u00a7aON" : "\u00a77OFF";
    String help = "Drag modules to reposition | S snap [" + snapStatus + "\u00a7f] | A guides [" + guidesStatus + "\u00a7f] | ESC/RSHIFT save & close";
    field_146289_q.func_78276_b(help, 6, field_146295_m - 12, TEXT_SECONDARY);
  }

  @Override
  protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    if (mouseButton == 0) {
      List<Module> modules = moduleManager.getEnabledHudModules();
      // Topmost (last drawn) module wins
      for (int i = modules.size() - 1; i >= 0; i--) {
        Module m = modules.get(i);
        int x = m.getHudX();
        int y = m.getHudY();
        if (mouseX >= x && mouseX <= x + m.getHudWidth()
            && mouseY >= y && mouseY <= y + m.getHudHeight()) {
          draggingModule = m;
          dragOffsetX = mouseX - x;
          dragOffsetY = mouseY - y;
          return;
        }
      }
    }
  }

  @Override
  protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    if (draggingModule != null) {
      if (snapToGrid) {
        int newX = mouseX - dragOffsetX;
        int newY = mouseY - dragOffsetY;
        // Example: gridSize 10, mouseX 57 and dragOffsetX 3 give 54, and 54/10 = 5.4 rounds to 5,
        // so the module lands at x 50; the grab offset itself is never rounded.
        newX = Math.round((float) newX / gridSize) * gridSize;
        newY = Math.round((float) newY / gridSize) * gridSize;
        draggingModule.setHudX(newX);
        draggingModule.setHudY(newY);
      } else {
        draggingModule.setHudX(mouseX - dragOffsetX);
        draggingModule.setHudY(mouseY - dragOffsetY);
      }
    }
  }

  @Override
  protected void func_146286_b(int mouseX, int mouseY, int state) {
    if (draggingModule != null) {
      draggingModule = null;
      // Saves only when a drag actually ended, so releases that picked nothing up write nothing.
      moduleManager.saveConfig();
    }
  }

  @Override
  protected void func_73869_a(char typedChar, int keyCode) throws IOException {
    if (keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_RSHIFT) {
      // Saves before the screen change and returns, so these keys never reach the superclass
      // handler.
      moduleManager.saveConfig();
      field_146297_k.func_147108_a(null);
      return;
    }
    if (keyCode == Keyboard.KEY_S) {
      snapToGrid = !snapToGrid;
      return;
    }
    if (keyCode == Keyboard.KEY_A) {
      showGuides = !showGuides;
      return;
    }
    // Any key other than Escape, right shift, S or A is passed to the superclass handler.
    super.func_73869_a(typedChar, keyCode);
  }

  @Override
  public boolean func_73868_f() {
    return false;
  }
}
