/*
 * Draws a module browser: a centered panel with a header, a row of category tabs and a search box,
 * a scrolling five-column grid of module cards, and a footer hint. Both the draw and click
 * handlers call computeLayout first, and the click handler repeats the drawing geometry so hit
 * areas match what is drawn. selectedCategory and searchQuery feed getFilteredModules, which both
 * paths use. drawModuleGrid recomputes maxScroll, which the wheel handler and drawScrollbar read.
 * Clicking a card toggles its module and saves the config at once, while the gear or a right-click
 * opens ModuleConfigScreen.
 */
package net.brineza.hud.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.core.ModuleManager;
import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class ClickGUIScreen extends GuiScreen {
	private static final int PRIMARY          = 0xFFFF6B35;
	private static final int PRIMARY_DARK     = 0xFFD4511E;
	private static final int PRIMARY_LIGHT    = 0xFFFF8F5C;
	private static final int BACKGROUND       = 0xA0121430;
	private static final int CARD_BG          = 0xA01A172A;
	private static final int CARD_BG_HOVER    = 0xB0252336;
	private static final int TAB_ACTIVE_BG    = 0xFF1F1D2B;
	private static final int BACK_BG          = 0xFF252336;
	private static final int BACK_HOVER       = 0xFF2F2D42;
	private static final int TEXT             = 0xFFFFFFFF;
	private static final int TEXT_SECONDARY   = 0xFFCCC8DC;
	private static final int TEXT_TERTIARY    = 0xFF9A95B0;
	private static final int TEXT_DISABLED    = 0xFF5A5575;
	private static final int SUCCESS_BG       = 0xFF2D8B4E;
	private static final int SUCCESS_TEXT     = 0xFFA0FFB8;
	private static final int SEARCH_BG        = 0xA0252336;
	private static final int BORDER_MUTED     = 0xFF3D3A5C;
	private static final ResourceLocation LOGO = new ResourceLocation("brineza-hud", "textures/gui/logo.png");

	private static final int COLUMNS    = 5;
	private static final int CARD_HEIGHT = 74;
	private static final int GUTTER_H   = 10;
	private static final int GUTTER_V   = 12;
	private static final int SEARCH_WIDTH = 140;
	private static final int TAB_WIDTH  = 60;
	private static final int TAB_GAP    = 4;
	private static final int TAB_ROW_HEIGHT = 24;
	private static final int HEADER_HEIGHT  = 40;

	private final ModuleManager moduleManager;
	/**
	 * Null means the ALL tab is active and getFilteredModules applies no category filter.
	 */
	private Category selectedCategory = null;
	/**
	 * Pixels the grid is shifted up, kept between 0 and maxScroll. maxScroll is only set by
	 * drawModuleGrid, so before the first frame it is 0 and wheel input leaves scrollY at 0.
	 */
	private int scrollY = 0;
	private int maxScroll = 0;
	private String searchQuery = "";
	/**
	 * While true, typed keys edit searchQuery instead of reaching the parent handler. Clicking the
	 * search box sets it, any other left-click clears it, and Tab flips it.
	 */
	private boolean searchFocused = false;

	/**
	 * Bounds cached by computeLayout; drawing and click handling both refresh them first, so they
	 * stay in step after a resize.
	 */
	private int panelX, panelY, panelW, panelH;
	private int gridX, gridY, gridW, gridH;

	public ClickGUIScreen(ModuleManager moduleManager) {
		this.moduleManager = moduleManager;
	}

	/**
	 * Left empty because every bound is recomputed from field_146294_l and field_146295_m in
	 * computeLayout on each frame and click.
	 */
	@Override
	public void func_73866_w_() {}

	private void computeLayout() {
		// The panel is 80% of field_146294_l by 75% of field_146295_m, centered. For example, 480
		// by 270 gives a 384 by 202 panel at (48, 34).
		panelW = (int)(this.field_146294_l * 0.80f);
		panelH = (int)(this.field_146295_m * 0.75f);
		panelX = (this.field_146294_l - panelW) / 2;
		panelY = (this.field_146295_m - panelH) / 2;

		int tabY = panelY + HEADER_HEIGHT;
		gridX = panelX + 12;
		gridY = tabY + TAB_ROW_HEIGHT + 16;
		gridW = panelW - 24;
		// The grid starts 16 pixels below the tab band. With a 202-pixel panel, gridH is 202 - 40
		// - 24 - 32 = 106 and gridW is 384 - 24 = 360.
		gridH = panelH - HEADER_HEIGHT - TAB_ROW_HEIGHT - 32;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		computeLayout();

		// The backdrop, accent line and panel body are filled first because every later call
		// paints over them.
		func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, BACKGROUND);

		// Accent line at top
		func_73734_a(panelX, panelY, panelX + panelW, panelY + 1, PRIMARY);
		// Background
		func_73734_a(panelX, panelY + 2, panelX + panelW, panelY + panelH, BACKGROUND);

		drawHeader(mouseX, mouseY);
		drawTabRow(mouseX, mouseY);
		// The grid must come before the scrollbar: drawModuleGrid sets maxScroll and clamps
		// scrollY, and drawScrollbar reads both in the same frame.
		drawModuleGrid(mouseX, mouseY);
		drawFooter();
		drawScrollbar();
	}

	// --- Header ---
	private void drawHeader(int mouseX, int mouseY) {
		int y = panelY + 6;

		int backX = panelX + 8;
		int backSize = 16;
		// Inclusive edges, matching the back-button test in func_73864_a.
		boolean backHovered = mouseX >= backX && mouseX <= backX + backSize
				&& mouseY >= y && mouseY <= y + backSize;
		int backFill = backHovered ? BACK_HOVER : BACK_BG;
		func_73734_a(backX, y, backX + backSize, y + backSize, backFill);
		// Four 1-pixel strips drawn over the fill form the button's border.
		func_73734_a(backX, y, backX + backSize, y + 1, BORDER_MUTED);
		func_73734_a(backX, y + backSize - 1, backX + backSize, y + backSize, BORDER_MUTED);
		func_73734_a(backX, y, backX + 1, y + backSize, BORDER_MUTED);
		func_73734_a(backX + backSize - 1, y, backX + backSize, y + backSize, BORDER_MUTED);
		field_146289_q.func_78276_b("←", backX + 4, y + 3, TEXT);

		int logoX = backX + backSize + 8;
		int logoSize = 16;
		this.field_146297_k.func_110434_K().func_110577_a(LOGO);
		func_146110_a(logoX, y, 0f, 0f, logoSize, logoSize, logoSize, logoSize);

		int textX = logoX + logoSize + 4;
		field_146289_q.func_78276_b("BrineZa HUD", textX, y, TEXT);
		field_146289_q.func_78276_b("v1.0.0 - MC 1.8.9", textX, y + 12, TEXT_TERTIARY);

		// The count covers every module, not only those passing the current tab or search.
		// Measuring its width lets the text end 12 pixels from the panel's right edge.
		String count = moduleManager.getAllModules().size() + " modules";
		int countW = field_146289_q.func_78256_a(count);
		field_146289_q.func_78276_b(count, panelX + panelW - countW - 12, y + 6, TEXT_SECONDARY);
	}

	// --- Tab Row ---
	private void drawTabRow(int mouseX, int mouseY) {
		int y = panelY + HEADER_HEIGHT + 4;
		int x = panelX + 12;

		// Tabs sit at fixed 64-pixel steps (60 wide plus a 4-pixel gap): ALL first, then
		// Category.values() in declaration order. func_73864_a walks the same positions to find
		// the clicked tab.
		drawTab(x, y, TAB_WIDTH, TAB_ROW_HEIGHT, "ALL", selectedCategory == null, mouseX, mouseY);
		x += TAB_WIDTH + TAB_GAP;

		Category[] cats = Category.values();
		for (int i = 0; i < cats.length; i++) {
			boolean active = selectedCategory == cats[i];
			String label = cats[i].displayName;
			// Only the Render label is upper-cased here; other display names are drawn unchanged.
			if (label.equals("Render")) label = "RENDER";
			drawTab(x, y, TAB_WIDTH, TAB_ROW_HEIGHT, label, active, mouseX, mouseY);
			x += TAB_WIDTH + TAB_GAP;
		}

		// Search box
		int searchX = panelX + panelW - SEARCH_WIDTH - 12;
		func_73734_a(searchX, y, searchX + SEARCH_WIDTH, y + TAB_ROW_HEIGHT, SEARCH_BG);
		String displayText;
		int textColor;
		// An empty query shows a dimmer Search placeholder instead of the text.
		if (searchQuery.length() > 0) {
			displayText = searchQuery;
			textColor = TEXT;
		} else {
			displayText = "Search";
			textColor = TEXT_TERTIARY;
		}
		field_146289_q.func_78276_b(displayText, searchX + 6, y + (TAB_ROW_HEIGHT - 8) / 2, textColor);

		// Blinking cursor when search focused and has text
		if (searchFocused && (System.currentTimeMillis() / 500) % 2 == 0 && searchQuery.length() > 0) {
			// The cursor appears only while search is focused and has text. The time test keeps it
			// on for 500 ms and off for 500 ms, placed one pixel past the measured text.
			int cursorX = searchX + 6 + field_146289_q.func_78256_a(searchQuery) + 1;
			func_73734_a(cursorX, y + 4, cursorX + 1, y + TAB_ROW_HEIGHT - 4, TEXT);
		}
	}

	private void drawTab(int x, int y, int w, int h, String label, boolean active, int mouseX, int mouseY) {
		// Hover only changes the label color of inactive tabs. An active tab always gets the
		// accent color, a filled background and a 2-pixel bottom bar.
		boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;

		if (active) {
			func_73734_a(x, y, x + w, y + h, TAB_ACTIVE_BG);
			// Bottom accent line
			func_73734_a(x, y + h - 2, x + w, y + h, PRIMARY);
		}

		int color;
		if (active) color = PRIMARY;
		else if (hovered) color = TEXT;
		else color = TEXT_SECONDARY;

		int labelW = field_146289_q.func_78256_a(label);
		// (h - 8) / 2 sets the label's top offset; with the 24-pixel row that is 8 pixels below
		// the tab top.
		field_146289_q.func_78276_b(label, x + (w - labelW) / 2, y + (h - 8) / 2, color);
	}

	// --- Module Grid ---
	private void drawModuleGrid(int mouseX, int mouseY) {
		List<Module> modules = getFilteredModules();
		// Five equal columns share gridW minus four gutters. With gridW 360, cardW is (360 - 40) /
		// 5 = 64; integer division can leave a few pixels unused on the right.
		int cardW = (gridW - (COLUMNS - 1) * GUTTER_H) / COLUMNS;
		int startY = gridY - scrollY;

		for (int i = 0; i < modules.size(); i++) {
			// Cards fill rows left to right. Index 7 lands in column 2 of row 1, so at cardW 64 it
			// sits 148 pixels right of gridX and 86 pixels below the scrolled start.
			int col = i % COLUMNS;
			int row = i / COLUMNS;
			int cx = gridX + col * (cardW + GUTTER_H);
			int cy = startY + row * (CARD_HEIGHT + GUTTER_V);

			// Cards wholly above the grid top, or starting within 20 pixels of the panel bottom,
			// are skipped. The click handler applies the same test, so hidden cards cannot be
			// clicked.
			if (cy + CARD_HEIGHT < gridY || cy > panelY + panelH - 20) continue;

			boolean hovered = mouseX >= cx && mouseX <= cx + cardW
					&& mouseY >= cy && mouseY <= cy + CARD_HEIGHT;
			drawModuleCard(modules.get(i), cx, cy, cardW, CARD_HEIGHT, hovered, mouseX, mouseY);
		}

		// Ceiling division gives the row count. For example, 12 modules make 3 rows and 258 pixels
		// of content; with gridH 106, maxScroll is 258 - 106 + 12 = 164.
		int totalRows = modules.isEmpty() ? 0 : (modules.size() + COLUMNS - 1) / COLUMNS;
		int contentH = totalRows * (CARD_HEIGHT + GUTTER_V);
		maxScroll = Math.max(0, contentH - gridH + 12);
		// Re-clamping after the filter changes keeps a shorter list from staying scrolled past its
		// end.
		scrollY = Math.max(0, Math.min(scrollY, maxScroll));
	}

	private void drawModuleCard(Module m, int x, int y, int w, int h, boolean hovered, int mouseX, int mouseY) {
		int bg = hovered ? CARD_BG_HOVER : CARD_BG;
		func_73734_a(x, y, x + w, y + h, bg);

		// Gear icon top-left
		boolean gearHovered = mouseX >= x + 4 && mouseX <= x + 24
				&& mouseY >= y + 4 && mouseY <= y + 24;
		// The gear's hover square, offsets 4 to 24, is the same square func_73864_a tests to open
		// the settings screen.
		field_146289_q.func_78276_b("⚙", x + 8, y + 8, gearHovered ? TEXT : TEXT_TERTIARY);

		// Module name centered
		String name = m.getName();
		int nameW = field_146289_q.func_78256_a(name);
		field_146289_q.func_78276_b(name, x + (w - nameW) / 2, y + 6, TEXT);

		// Description centered below name
		String desc = m.getDescription();
		if (desc != null && desc.length() > 0) {
			// Descriptions over 22 characters are cut to 22 and get two dots appended; the search
			// still matches against the full text.
			if (desc.length() > 22) desc = desc.substring(0, 22) + "..";
			int descW = field_146289_q.func_78256_a(desc);
			field_146289_q.func_78276_b(desc, x + (w - descW) / 2, y + 22, TEXT_TERTIARY);
		}

		// Toggle bar bottom
		int barY = y + h - 24;
		// The toggle band is 20 pixels tall, inset 8 pixels on each side, and ends 4 pixels above
		// the card bottom. Only an enabled module gets the filled background.
		int barW = w - 16;
		int barX = x + 8;

        if (m.isEnabled()) {
            func_73734_a(barX, barY, barX + barW, barY + 20, SUCCESS_BG);
            String toggleText = "Enabled";
            int tw = field_146289_q.func_78256_a(toggleText);
            field_146289_q.func_78276_b(toggleText, x + (w - tw) / 2, barY + 5, SUCCESS_TEXT);
        } else {
            String toggleText = "Disabled";
            int tw = field_146289_q.func_78256_a(toggleText);
            field_146289_q.func_78276_b(toggleText, x + (w - tw) / 2, barY + 5, TEXT_DISABLED);
        }
	}

	// --- Footer ---
	private void drawFooter() {
		String hint = "Right Shift to close • Click to toggle • Gear for settings";
		int hintW = field_146289_q.func_78256_a(hint);
		field_146289_q.func_78276_b(hint, panelX + (panelW - hintW) / 2, panelY + panelH - 10, TEXT_TERTIARY);
	}

	// --- Scrollbar ---
	private void drawScrollbar() {
		// The scrollbar is hidden when everything fits, which also keeps the division by maxScroll
		// below from seeing zero.
		if (maxScroll <= 0) return;
		int barX = panelX + panelW - 6;
		int barH = gridH;
		// The handle is the visible share of the content times the track height, with a minimum of
		// 20. With gridH 106 and maxScroll 164, that is 106 * 106 / 270, truncated to 41.
		int handleH = Math.max(20, (int)((float)gridH / (gridH + maxScroll) * barH));
		// The handle travels the track minus its own height in proportion to scrollY / maxScroll.
		// At scrollY 82 it sits (106 - 41) / 2, truncated to 32, below gridY.
		int handleY = gridY + (int)((float)scrollY / maxScroll * (barH - handleH));
		func_73734_a(barX, handleY, barX + 4, handleY + handleH, 0xFF4A4770);
	}

	private List<Module> getFilteredModules() {
		List<Module> all = moduleManager.getAllModules();
		List<Module> filtered = new ArrayList<>();
		for (int i = 0; i < all.size(); i++) {
			Module m = all.get(i);
			// The category filter runs first, then a case-insensitive substring match on name or
			// description. The list keeps getAllModules order and is rebuilt on every frame and
			// click.
			if (selectedCategory != null && m.getCategory() != selectedCategory) continue;
			if (searchQuery.length() > 0) {
				String query = searchQuery.toLowerCase();
				String name = m.getName().toLowerCase();
				// A null description counts as empty, so such a module can match only by its name.
				String desc = m.getDescription() != null ? m.getDescription().toLowerCase() : "";
				if (!name.contains(query) && !desc.contains(query)) continue;
			}
			filtered.add(m);
		}
		return filtered;
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		// Recomputed because the stored bounds are from the last frame, and a resize may have
		// happened since.
		computeLayout();

		// Search box click
		int searchX = panelX + panelW - SEARCH_WIDTH - 12;
		// This is the same rectangle drawTabRow fills; a left-click inside it only focuses search
		// and ends handling.
		int searchY = panelY + HEADER_HEIGHT + 4;
		if (mouseButton == 0 && mouseX >= searchX && mouseX <= searchX + SEARCH_WIDTH
				&& mouseY >= searchY && mouseY <= searchY + TAB_ROW_HEIGHT) {
			searchFocused = true;
			return;
		}
		// Any other left-click drops search focus before the back, tab and card checks, so
		// clicking a card also ends typing.
		if (mouseButton == 0) {
			searchFocused = false;
		}

		// Back button
		int backX = panelX + 8;
		int backY = panelY + 6;
		int backSize = 16;
		if (mouseButton == 0 && mouseX >= backX && mouseX <= backX + backSize
				&& mouseY >= backY && mouseY <= backY + backSize) {
			// Passes null to func_147108_a, the same call the close keys make in func_73869_a.
			this.field_146297_k.func_147108_a(null);
			return;
		}

		// Tabs
		int tabY = panelY + HEADER_HEIGHT + 4;
		int tabX = panelX + 12;
		// Tab hits use the same 64-pixel steps as drawTabRow. A click in a 4-pixel gap matches no
		// tab and falls through to the card check, while a tab hit resets scrollY so the new list
		// starts at the top.
		if (mouseButton == 0 && mouseY >= tabY && mouseY <= tabY + TAB_ROW_HEIGHT) {
			if (mouseX >= tabX && mouseX <= tabX + TAB_WIDTH) {
				selectedCategory = null;
				scrollY = 0;
				return;
			}
			tabX += TAB_WIDTH + TAB_GAP;
			Category[] cats = Category.values();
			for (int i = 0; i < cats.length; i++) {
				if (mouseX >= tabX && mouseX <= tabX + TAB_WIDTH) {
					selectedCategory = cats[i];
					scrollY = 0;
					return;
				}
				tabX += TAB_WIDTH + TAB_GAP;
			}
		}

		// Module cards
		List<Module> modules = getFilteredModules();
		// Card geometry and culling repeat drawModuleGrid and use the scrollY left by the last
		// frame, so a click maps to the card drawn under the cursor.
		int cardW = (gridW - (COLUMNS - 1) * GUTTER_H) / COLUMNS;
		int startY = gridY - scrollY;
		for (int i = 0; i < modules.size(); i++) {
			int col = i % COLUMNS;
			int row = i / COLUMNS;
			int cx = gridX + col * (cardW + GUTTER_H);
			int cy = startY + row * (CARD_HEIGHT + GUTTER_V);
			if (cy + CARD_HEIGHT < gridY || cy > panelY + panelH - 20) continue;

			if (mouseX >= cx && mouseX <= cx + cardW
					&& mouseY >= cy && mouseY <= cy + CARD_HEIGHT) {
				Module m = modules.get(i);

				boolean gearHovered = mouseX >= cx + 4 && mouseX <= cx + 24
						&& mouseY >= cy + 4 && mouseY <= cy + 24;
				// The gear is tested before the plain left-click, so clicking the gear opens
				// settings instead of toggling. A right-click anywhere on a card also opens
				// settings; other buttons do nothing.
				if (mouseButton == 0 && gearHovered) {
					// Gear click → open module config screen
					this.field_146297_k.func_147108_a(new ModuleConfigScreen(m, moduleManager, this));
					return;
				} else if (mouseButton == 0) {
					// Left-click → toggle module
					m.toggle();
					// Each toggle is written to the config right away through moduleManager.
					moduleManager.saveConfig();
					return;
				} else if (mouseButton == 1) {
					// Right-click → open config
					this.field_146297_k.func_147108_a(new ModuleConfigScreen(m, moduleManager, this));
					return;
				}
			}
		}
	}

	@Override
	public void func_146274_d() throws IOException {
		super.func_146274_d();
		// The wheel delta is divided by 6 and subtracted, so a delta of 120 scrolls 20 pixels up.
		// The result is clamped to 0..maxScroll.
		int scroll = Mouse.getEventDWheel();
		if (scroll != 0) {
			scrollY = Math.max(0, Math.min(maxScroll, scrollY - scroll / 6));
		}
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		// Close keys are checked before search handling, so Right Shift or Escape closes the
		// screen even while typing.
		if (keyCode == Keyboard.KEY_RSHIFT || keyCode == Keyboard.KEY_ESCAPE) {
			this.field_146297_k.func_147108_a(null);
			return;
		}
		// Tab only flips focus and never reaches the search text.
		if (keyCode == Keyboard.KEY_TAB) {
			searchFocused = !searchFocused;
			return;
		}
		if (searchFocused) {
			// Backspace and Delete both drop the last character, since there is no caret position.
			if (keyCode == Keyboard.KEY_BACK || keyCode == Keyboard.KEY_DELETE) {
				if (searchQuery.length() > 0) {
					searchQuery = searchQuery.substring(0, searchQuery.length() - 1);
				}
			} else if (typedChar >= 32 && typedChar < 127 && typedChar != '\t') {
				searchQuery += typedChar;
			}
			return;
		}
		// Keys other than close and Tab reach the parent handler only when search is not focused.
		super.func_73869_a(typedChar, keyCode);
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}
}
