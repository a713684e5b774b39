/*
 * Runs a full-screen editor for placing HUD modules, and opens a settings screen from its central
 * button. On init it wraps every module from the ModuleManager in a DraggableModule snapshot,
 * which the user then moves by dragging, with optional guide snapping and grid rounding, scales
 * through a corner handle, nudges with the keyboard, or repositions from a right-click side panel.
 * The drag, resize, selection and panel fields are shared between rendering and input handling.
 * Edits go to the snapshots first. saveToModule copies them into the module and saveConfig
 * persists them on mouse release, after a keyboard change, after a panel action and on close. Each
 * frame, rendering refreshes idle snapshots from their modules, so any edit not yet saved to its
 * module is lost.
 */
package net.brineza.hud.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.brineza.hud.core.ModuleManager;
import net.brineza.hud.modules.Module;
import net.brineza.hud.render.Theme;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class HudOverlayScreen extends GuiScreen {
    
    private static final int PRIMARY = 0xFFFF6B35;
    private static final int PRIMARY_DARK = 0xFFD4511E;
    private static final int PRIMARY_LIGHT = 0xFFFF8F5C;
    private static final int TEXT = 0xFFFFFFFF;
    private static final int TEXT_SECONDARY = 0xFFCCC8DC;
    private static final int TEXT_TERTIARY = 0xFF9A95B0;
    private static final int SURFACE = 0xFF1F1D2B;
    private static final int BORDER = 0xFF2D2A3E;
    
    /**
     * Size of the central settings button; the click handler recomputes the same geometry, so both
     * places must change together.
     */
    private static final int BUTTON_W = 180;
    private static final int BUTTON_H = 32;
    private static final int BORDER_NORMAL = 0xB0FF6B35;
    private static final int BORDER_HOVERED = 0xE0FF6B35;
    private static final int BORDER_SELECTED = 0xFFFF6B35;
    
    private static final ResourceLocation LOGO = new ResourceLocation("brineza-hud", "textures/gui/logo.png");
    private static final int LOGO_SIZE = 64;
    
    /**
     * Guide snapping only takes effect when the nearest target is at most this many pixels away.
     */
    private static final int SNAP_THRESHOLD = 8;
    /**
     * The bottom-right square of this size is both drawn as the resize handle and hit-tested as
     * one.
     */
    private static final int RESIZE_HANDLE_SIZE = 12;
    /**
     * The side panel fills this width at the right edge and the full screen height.
     */
    private static final int CONFIG_PANEL_WIDTH = 160;
    private static final int CONFIG_BUTTON_HEIGHT = 20;
    
    private final ModuleManager moduleManager;
    
    /**
     * Screen-side copy of a module's placement, with width and height already multiplied by scale.
     */
    private static class DraggableModule {
        Module module;
        int x, y;
        int width, height;
        float scale;
        
        DraggableModule(Module m) {
            this.module = m;
            this.x = m.getHudX();
            this.y = m.getHudY();
            this.scale = m.getHudScale();
            // The cast truncates, so a HUD width of 100 at scale 0.75 gives 75, and at 0.33 gives
            // 33.
            this.width = (int) (m.getHudWidth() * scale);
            this.height = (int) (m.getHudHeight() * scale);
        }
        
        /**
         * Rendering calls this every frame for modules that are neither dragged nor resized, so it
         * overwrites any snapshot change that was not first pushed back with saveToModule.
         */
        void syncFromModule() {
            this.x = module.getHudX();
            this.y = module.getHudY();
            this.scale = module.getHudScale();
            this.width = (int) (module.getHudWidth() * scale);
            this.height = (int) (module.getHudHeight() * scale);
        }
        
        /**
         * Only x, y and scale are written, because width and height are derived from the module's
         * own size. Nothing is persisted here; callers follow with moduleManager.saveConfig.
         */
        void saveToModule() {
            module.setHudX(x);
            module.setHudY(y);
            module.setHudScale(scale);
        }
    }
    
    /**
     * Kept in the manager's module order: drawn first to last and hit-tested last to first, so
     * later entries count as on top.
     */
    private final List<DraggableModule> draggableModules = new ArrayList<>();
    private boolean buttonHovered = false;
    
    private DraggableModule draggingModule = null;
    /**
     * Offset from the module's top-left corner to the grab point, which keeps that point under the
     * cursor while dragging.
     */
    private int dragOffsetX, dragOffsetY;
    private boolean isDraggingModule = false;
    
    private DraggableModule resizingModule = null;
    /**
     * Scale and cursor position captured at the press. Resizing computes from these start values
     * rather than step by step, so rounding does not build up.
     */
    private float resizeStartScale;
    private int resizeStartMouseX, resizeStartMouseY;
    
    /**
     * Target of the arrow, plus, minus and zero keys. It is set by a shift-left-click or a
     * right-click on a module.
     */
    private DraggableModule selectedModule = null;
    
    private boolean snapToGrid = false;
    private boolean showGuides = false;
    /**
     * Grid spacing in pixels, kept between 5 and 50 by shift plus mouse wheel.
     */
    private int gridSize = 10;
    /**
     * -1 means no active snap line on that axis; otherwise it is the snapped left or top
     * coordinate of the dragged module.
     */
    private int activeGuideX = -1;
    private int activeGuideY = -1;
    
    /**
     * When non-null, the side panel is drawn for this module and left clicks inside the panel go
     * to its buttons.
     */
    private DraggableModule configModule = null;
    
    public HudOverlayScreen(ModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }
    
    @Override
    public void func_73866_w_() {
        // Runs whenever the screen is (re)initialised, so the snapshots are rebuilt fresh from the
        // modules and any gesture or panel in progress is dropped.
        this.field_146292_n.clear();
        this.draggableModules.clear();
        
        List<Module> modules = moduleManager.getAllModules();
        for (int i = 0; i < modules.size(); i++) {
            draggableModules.add(new DraggableModule(modules.get(i)));
        }
        
        this.draggingModule = null;
        this.resizingModule = null;
        this.selectedModule = null;
        this.configModule = null;
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The dim backdrop is drawn only while no module is being dragged or resized.
        if (draggingModule == null && resizingModule == null) {
            func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0xA0000000);
        }
        
        // One-pixel dots at every multiple of gridSize, skipping the zero row and column. At width
        // 854 and grid 10 that gives 85 dot columns.
        if (snapToGrid) {
            for (int gx = gridSize; gx < this.field_146294_l; gx += gridSize) {
                for (int gy = gridSize; gy < this.field_146295_m; gy += gridSize) {
                    func_73734_a(gx, gy, gx + 1, gy + 1, 0x30FFFFFF);
                }
            }
        }
        
        // The screen-centre cross shows when guides are on and nothing is dragged; during a drag
        // only the lines of an active snap are drawn.
        if (showGuides && draggingModule == null) {
            int cx = this.field_146294_l / 2;
            int cy = this.field_146295_m / 2;
            drawVerticalGuide(cx);
            drawHorizontalGuide(cy);
        }
        
        if (showGuides && activeGuideX >= 0) {
            drawVerticalGuide(activeGuideX);
        }
        if (showGuides && activeGuideY >= 0) {
            drawHorizontalGuide(activeGuideY);
        }
        
        // The logo is centred horizontally and raised 30 pixels above the vertical centre; the
        // button and pills are laid out below it.
        int logoX = this.field_146294_l / 2 - LOGO_SIZE / 2;
        int logoY = this.field_146295_m / 2 - LOGO_SIZE / 2 - 30;
        
        // Blending is turned on for the logo texture and turned off again after it, so the later
        // solid fills are drawn without it.
        GlStateManager.func_179147_l();
        // The logo's alpha channel blends with what is behind it.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(LOGO);
        func_146110_a(logoX, logoY, 0, 0, LOGO_SIZE, LOGO_SIZE, LOGO_SIZE, LOGO_SIZE);
        GlStateManager.func_179084_k();
        
        // The button sits 16 pixels below the logo. The click handler repeats this arithmetic for
        // its hit test.
        int btnX = this.field_146294_l / 2 - BUTTON_W / 2;
        int btnY = logoY + LOGO_SIZE + 16;
        
        boolean hovered = mouseX >= btnX && mouseX <= btnX + BUTTON_W && mouseY >= btnY && mouseY <= btnY + BUTTON_H;
        
        // During a drag or resize the button is never shown as hovered, even when the cursor
        // passes over it.
        if (draggingModule != null || resizingModule != null) {
            buttonHovered = false;
        } else {
            buttonHovered = hovered;
        }
        
        int btnBg = buttonHovered ? 0xFF2F2D42 : SURFACE;
        func_73734_a(btnX, btnY, btnX + BUTTON_W, btnY + BUTTON_H, btnBg);
        // A 2-pixel accent on top and 1-pixel borders on the other three sides.
        func_73734_a(btnX, btnY, btnX + BUTTON_W, btnY + 2, PRIMARY);
        func_73734_a(btnX, btnY + BUTTON_H - 1, btnX + BUTTON_W, btnY + BUTTON_H, BORDER);
        func_73734_a(btnX, btnY, btnX + 1, btnY + BUTTON_H, BORDER);
        func_73734_a(btnX + BUTTON_W - 1, btnY, btnX + BUTTON_W, btnY + BUTTON_H, BORDER);
        
        String btnText = "FAST SETTINGS";
        int btnTextW = this.field_146289_q.func_78256_a(btnText);
        int btnTextColor = buttonHovered ? TEXT : TEXT_SECONDARY;
        this.field_146289_q.func_78276_b(btnText, btnX + (BUTTON_W - btnTextW) / 2, btnY + 12, btnTextColor);
        
        // Two 70-pixel pills with a 6-pixel gap, 146 pixels in all, centred under the button. The
        // left one toggles grid snapping and the right one toggles guides.
        int pillY = btnY + BUTTON_H + 8;
        int pillH = 16;
        int pillW = 70;
        int pillGap = 6;
        int totalW = pillW * 2 + pillGap;
        int pillStartX = this.field_146294_l / 2 - totalW / 2;
        
        int snapX = pillStartX;
        // The fill and top line use the accent colours when the toggle is on, and darker ones when
        // it is off.
        func_73734_a(snapX, pillY, snapX + pillW, pillY + pillH, snapToGrid ? SURFACE : 0xFF151320);
        func_73734_a(snapX, pillY, snapX + pillW, pillY + 1, snapToGrid ? PRIMARY : BORDER);
        func_73734_a(snapX, pillY + pillH - 1, snapX + pillW, pillY + pillH, BORDER);
        func_73734_a(snapX, pillY, snapX + 1, pillY + pillH, BORDER);
        func_73734_a(snapX + pillW - 1, pillY, snapX + pillW, pillY + pillH, BORDER);
        String snapLabel = "Snap";
        int snapLabelW = this.field_146289_q.func_78256_a(snapLabel);
        this.field_146289_q.func_78276_b(snapLabel, snapX + (pillW - snapLabelW) / 2, pillY + 4, snapToGrid ? TEXT : TEXT_TERTIARY);
        
        int guideX = snapX + pillW + pillGap;
        func_73734_a(guideX, pillY, guideX + pillW, pillY + pillH, showGuides ? SURFACE : 0xFF151320);
        func_73734_a(guideX, pillY, guideX + pillW, pillY + 1, showGuides ? PRIMARY : BORDER);
        func_73734_a(guideX, pillY + pillH - 1, guideX + pillW, pillY + pillH, BORDER);
        func_73734_a(guideX, pillY, guideX + 1, pillY + pillH, BORDER);
        func_73734_a(guideX + pillW - 1, pillY, guideX + pillW, pillY + pillH, BORDER);
        String guideLabel = "Guides";
        int guideLabelW = this.field_146289_q.func_78256_a(guideLabel);
        this.field_146289_q.func_78276_b(guideLabel, guideX + (pillW - guideLabelW) / 2, pillY + 4, showGuides ? TEXT : TEXT_TERTIARY);
        
        for (int i = 0; i < draggableModules.size(); i++) {
            DraggableModule dm = draggableModules.get(i);
            int mx = dm.x;
            int my = dm.y;
            int mw = dm.width;
            int mh = dm.height;
            
            // Both bounds are inclusive, so the hover area is one pixel wider and taller than the
            // box.
            boolean isHovered = mouseX >= mx && mouseX <= mx + mw && mouseY >= my && mouseY <= my + mh;
            boolean isDragging = dm == draggingModule;
            boolean isSelected = dm == selectedModule;
            boolean isResizing = dm == resizingModule;
            
            // The name is drawn 9 pixels above the box for enabled modules, and for disabled ones
            // only while they are hovered, dragged or selected.
            if (dm.module.isEnabled() || isDragging || isHovered || isSelected) {
                String name = dm.module.getName();
                int nameW = this.field_146289_q.func_78256_a(name);
                int labelX = mx + (mw - nameW) / 2;
                int labelY = my - 9;
                int labelColor = isSelected ? TEXT : TEXT_TERTIARY;
                this.field_146289_q.func_78276_b(name, labelX, labelY, labelColor);
            }
            
            // Priority: dragging, then selected, then hovered, then the normal border.
            int borderColor;
            if (isDragging) {
                borderColor = BORDER_SELECTED;
            } else if (isSelected) {
                borderColor = PRIMARY;
            } else if (isHovered) {
                borderColor = BORDER_HOVERED;
            } else {
                borderColor = BORDER_NORMAL;
            }
            
            // While dragging, eight 8-pixel corner brackets are drawn one pixel outside the box in
            // place of the full outline.
            if (isDragging) {
                // Corner brackets while dragging
                int bracketLen = 8;
                func_73734_a(mx - 1, my - 1, mx + bracketLen, my, borderColor);
                func_73734_a(mx - 1, my - 1, mx, my + bracketLen, borderColor);
                func_73734_a(mx + mw - bracketLen, my - 1, mx + mw + 1, my, borderColor);
                func_73734_a(mx + mw, my - 1, mx + mw + 1, my + bracketLen, borderColor);
                func_73734_a(mx - 1, my + mh, mx + bracketLen, my + mh + 1, borderColor);
                func_73734_a(mx - 1, my + mh - bracketLen, mx, my + mh + 1, borderColor);
                func_73734_a(mx + mw - bracketLen, my + mh, mx + mw + 1, my + mh + 1, borderColor);
                func_73734_a(mx + mw, my + mh - bracketLen, mx + mw + 1, my + mh + 1, borderColor);
            } else {
                func_73734_a(mx, my, mx + mw, my + 1, borderColor);
                func_73734_a(mx, my + mh - 1, mx + mw, my + mh, borderColor);
                func_73734_a(mx, my, mx + 1, my + mh, borderColor);
                func_73734_a(mx + mw - 1, my, mx + mw, my + mh, borderColor);
            }
            
            // The matrix is moved to the box corner and scaled, so the module draws at 0,0 in its
            // own unscaled units; the pop restores the previous matrix.
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(mx, my, 0.0F);
            GlStateManager.func_179152_a(dm.scale, dm.scale, 1.0F);
            dm.module.renderHud(0, 0);
            GlStateManager.func_179121_F();
            // Idle snapshots follow the module's current values, including any size change caused
            // by its content.
            if (!isDragging && !isResizing) dm.syncFromModule();
            
            if (isHovered || isDragging || isSelected || isResizing) {
                // The handle is highlighted during a resize, or when the cursor lies inside its
                // square.
                drawResizeHandle(mx + mw - RESIZE_HANDLE_SIZE, my + mh - RESIZE_HANDLE_SIZE, isResizing || (isHovered && mouseX >= mx + mw - RESIZE_HANDLE_SIZE && mouseY >= my + mh - RESIZE_HANDLE_SIZE));
            }
            
            if (isResizing) {
                // Shows the live scale with one decimal below the box, such as "Scale: 1.5x".
                String scaleText = "Scale: " + String.format("%.1f", dm.scale) + "x";
                int scaleW = this.field_146289_q.func_78256_a(scaleText);
                this.field_146289_q.func_78276_b(scaleText, mx + (mw - scaleW) / 2, my + mh + 4, PRIMARY);
            }
        }
        
        if (configModule != null) {
            // Drawn after every module so the panel covers them.
            drawConfigPanel(configModule);
        }
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    
    private void drawVerticalGuide(int x) {
        // The colour comes from PRIMARY with its alpha set to 60 through Theme.withAlpha.
        func_73734_a(x, 0, x + 1, this.field_146295_m, Theme.withAlpha(PRIMARY, 60));
    }
    
    private void drawHorizontalGuide(int y) {
        func_73734_a(0, y, this.field_146294_l, y + 1, Theme.withAlpha(PRIMARY, 60));
    }
    
    private void drawResizeHandle(int rx, int ry, boolean active) {
        // A staircase of three short bars plus a vertical bar along the right edge of the 12-pixel
        // square.
        int color = active ? PRIMARY : Theme.withAlpha(PRIMARY, 140);
        func_73734_a(rx + 4, ry + 10, rx + 12, ry + 11, color);
        func_73734_a(rx + 8, ry + 6, rx + 12, ry + 7, color);
        func_73734_a(rx + 10, ry + 2, rx + 12, ry + 3, color);
        func_73734_a(rx + 11, ry + 3, rx + 12, ry + 10, color);
    }
    
    /**
     * Layout: title at y 10, divider at 24, and four buttons starting at 35, each 20 high with 4
     * pixels between them. The click handler hard-codes the same offsets.
     */
    private void drawConfigPanel(DraggableModule dm) {
        int px = this.field_146294_l - CONFIG_PANEL_WIDTH;
        int py = 0;
        
        func_73734_a(px, py, this.field_146294_l, this.field_146295_m, 0xD0101010);
        func_73734_a(px, py, this.field_146294_l, py + 3, PRIMARY);
        func_73734_a(px, py, px + 1, this.field_146295_m, BORDER);
        
        String title = dm.module.getName();
        int titleW = this.field_146289_q.func_78256_a(title);
        this.field_146289_q.func_78276_b(title, px + (CONFIG_PANEL_WIDTH - titleW) / 2, py + 10, PRIMARY);
        
        func_73734_a(px + 8, py + 24, this.field_146294_l - 8, py + 25, BORDER);
        
        int buttonY = py + 35;
        int btnMargin = 8;
        int btnWidth = CONFIG_PANEL_WIDTH - 2 * btnMargin;
        
        drawConfigButton(px + btnMargin, buttonY, btnWidth, CONFIG_BUTTON_HEIGHT, "Reset Position");
        buttonY += CONFIG_BUTTON_HEIGHT + 4;
        drawConfigButton(px + btnMargin, buttonY, btnWidth, CONFIG_BUTTON_HEIGHT, "Center Horizontal");
        buttonY += CONFIG_BUTTON_HEIGHT + 4;
        drawConfigButton(px + btnMargin, buttonY, btnWidth, CONFIG_BUTTON_HEIGHT, "Center Vertical");
        buttonY += CONFIG_BUTTON_HEIGHT + 4;
        drawConfigButton(px + btnMargin, buttonY, btnWidth, CONFIG_BUTTON_HEIGHT, "Full Settings");
    }
    
    private void drawConfigButton(int bx, int by, int bw, int bh, String label) {
        func_73734_a(bx, by, bx + bw, by + bh, 0xFF252236);
        func_73734_a(bx, by, bx + bw, by + 1, 0xFF3D3A5C);
        func_73734_a(bx, by + bh - 1, bx + bw, by + bh, 0xFF3D3A5C);
        func_73734_a(bx, by, bx + 1, by + bh, 0xFF3D3A5C);
        func_73734_a(bx + bw - 1, by, bx + bw, by + bh, 0xFF3D3A5C);
        
        int labelW = this.field_146289_q.func_78256_a(label);
        // (bh - 8) / 2 centres text roughly 8 pixels tall; at height 20 the label sits 6 pixels
        // down.
        this.field_146289_q.func_78276_b(label, bx + (bw - labelW) / 2, by + (bh - 8) / 2, TEXT_SECONDARY);
    }
    
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // With the panel open, any click left of it closes the panel and is consumed, so it can
        // start no drag or select.
        if (configModule != null) {
            int px = this.field_146294_l - CONFIG_PANEL_WIDTH;
            if (mouseX < px) {
                configModule = null;
                return;
            }
            
            // Only left clicks on the panel reach its buttons. A right click there falls through
            // to the later right-click check, which closes the panel.
            if (mouseButton == 0 && mouseX >= px) {
                int btnMargin = 8;
                int btnWidth = CONFIG_PANEL_WIDTH - 2 * btnMargin;
                int btnY = 35;
                
                if (mouseY >= btnY && mouseY <= btnY + CONFIG_BUTTON_HEIGHT) {
                    // Reset Position moves the module to 10,10.
                    configModule.x = 10;
                    configModule.y = 10;
                    configModule.saveToModule();
                    moduleManager.saveConfig();
                    configModule = null;
                    return;
                }
                btnY += CONFIG_BUTTON_HEIGHT + 4;
                if (mouseY >= btnY && mouseY <= btnY + CONFIG_BUTTON_HEIGHT) {
                    // Example: screen width 854 and module width 100 give x = 377. A module wider
                    // than the screen clamps to 0.
                    configModule.x = Math.max(0, (this.field_146294_l - configModule.width) / 2);
                    configModule.saveToModule();
                    moduleManager.saveConfig();
                    configModule = null;
                    return;
                }
                btnY += CONFIG_BUTTON_HEIGHT + 4;
                if (mouseY >= btnY && mouseY <= btnY + CONFIG_BUTTON_HEIGHT) {
                    configModule.y = Math.max(0, (this.field_146295_m - configModule.height) / 2);
                    configModule.saveToModule();
                    moduleManager.saveConfig();
                    configModule = null;
                    return;
                }
                btnY += CONFIG_BUTTON_HEIGHT + 4;
                if (mouseY >= btnY && mouseY <= btnY + CONFIG_BUTTON_HEIGHT) {
                    // Opens the full settings screen for the module and passes this screen along.
                    // The panel stays set here, unlike the other three actions.
                    this.field_146297_k.func_147108_a(new ModuleConfigScreen(configModule.module, moduleManager, this));
                    return;
                }
                // The panel covers what lies under it, so a left click between its buttons ends
                // here.
                return;
            }
        }
        
        // Recomputes the button layout from the render method, so the hit test matches what is
        // drawn.
        int logoY = this.field_146295_m / 2 - LOGO_SIZE / 2 - 30;
        int btnX = this.field_146294_l / 2 - BUTTON_W / 2;
        int btnY = logoY + LOGO_SIZE + 16;
        boolean btnHovered = mouseX >= btnX && mouseX <= btnX + BUTTON_W && mouseY >= btnY && mouseY <= btnY + BUTTON_H;
        
        if (mouseButton == 0 && btnHovered && configModule == null) {
            this.field_146297_k.func_147108_a(new ClickGUIScreen(moduleManager));
            return;
        }
        
        int pillY = btnY + BUTTON_H + 8;
        int pillH = 16;
        int pillW = 70;
        int pillGap = 6;
        int totalW = pillW * 2 + pillGap;
        int pillStartX = this.field_146294_l / 2 - totalW / 2;
        
        int snapX = pillStartX;
        int guideX = snapX + pillW + pillGap;
        // The pills react only to left clicks inside their 16-pixel band.
        if (mouseButton == 0 && mouseY >= pillY && mouseY <= pillY + pillH) {
            if (mouseX >= snapX && mouseX <= snapX + pillW) {
                snapToGrid = !snapToGrid;
                return;
            }
            if (mouseX >= guideX && mouseX <= guideX + pillW) {
                showGuides = !showGuides;
                return;
            }
        }
        
        if (mouseButton == 1 && configModule != null) {
            configModule = null;
            return;
        }
        
        // Modules are walked from last to first so the one drawn on top takes the click.
        if (mouseButton == 0 || mouseButton == 1) {
            // Topmost module first
            for (int i = draggableModules.size() - 1; i >= 0; i--) {
                DraggableModule dm = draggableModules.get(i);
                int mx = dm.x;
                int my = dm.y;
                int mw = dm.width;
                int mh = dm.height;
                
                boolean inModule = mouseX >= mx && mouseX <= mx + mw && mouseY >= my && mouseY <= my + mh;
                
                if (inModule) {
                    // Only the lower bounds are checked, because inModule already caps the box at
                    // its right and bottom edges.
                    boolean inResizeHandle = mouseX >= mx + mw - RESIZE_HANDLE_SIZE && mouseY >= my + mh - RESIZE_HANDLE_SIZE;
                    
                    if (mouseButton == 0) {
                        // Shift-left-click selects the module without starting a drag or resize.
                        if (checkShiftDown()) {
                            selectedModule = dm;
                            return;
                        }
                        // Pressing in the handle starts a resize and closes any open panel.
                        if (inResizeHandle) {
                            resizingModule = dm;
                            resizeStartScale = dm.scale;
                            resizeStartMouseX = mouseX;
                            resizeStartMouseY = mouseY;
                            configModule = null;
                            return;
                        }
                        // Any other left press on a module starts a drag and clears stale snap
                        // lines.
                        draggingModule = dm;
                        dragOffsetX = mouseX - dm.x;
                        dragOffsetY = mouseY - dm.y;
                        isDraggingModule = true;
                        activeGuideX = -1;
                        activeGuideY = -1;
                        configModule = null;
                        return;
                    } else if (mouseButton == 1) {
                        configModule = dm;
                        selectedModule = dm;
                        return;
                    }
                }
            }
        }
        
        // A left click on empty space clears the selection and the panel; a right click on empty
        // space changes neither.
        if (mouseButton == 0) {
            selectedModule = null;
            configModule = null;
        }
        
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }
    
    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (draggingModule != null) {
            activeGuideX = -1;
            activeGuideY = -1;
            
            int newX = mouseX - dragOffsetX;
            int newY = mouseY - dragOffsetY;
            
            if (showGuides) {
                int snappedX = findHorizontalGuide(newX, draggingModule);
                if (snappedX != newX) {
                    activeGuideX = snappedX;
                    newX = snappedX;
                }
                int snappedY = findVerticalGuide(newY, draggingModule);
                if (snappedY != newY) {
                    activeGuideY = snappedY;
                    newY = snappedY;
                }
            }
            
            if (snapToGrid) {
                // Rounds to the nearest grid line: 37 becomes 40 at grid 10, and -14 becomes -10.
                newX = Math.round((float) newX / gridSize) * gridSize;
                newY = Math.round((float) newY / gridSize) * gridSize;
            }
            
            // Keep at least a few pixels of the module on screen
            int minVisibleX = 10;
            int minVisibleY = 10;
            // Keeps at least 10 pixels of the module on screen. At width 854 and module width 100,
            // x stays within -90 to 844.
            newX = Math.max(-draggingModule.width + minVisibleX, Math.min(newX, this.field_146294_l - minVisibleX));
            newY = Math.max(-draggingModule.height + minVisibleY, Math.min(newY, this.field_146295_m - minVisibleY));
            
            draggingModule.x = newX;
            draggingModule.y = newY;
        }
        
        if (resizingModule != null) {
            // The scale change is (dx + dy) / 100, measured from the press. Starting at 1.0,
            // moving 30 right and 20 down gives 1.5.
            int dx = mouseX - resizeStartMouseX;
            int dy = mouseY - resizeStartMouseY;
            float delta = (dx + dy) / 100.0F;
            
            float newScale = resizeStartScale + delta;
            // The same 0.3 to 3.0 range used by the plus and minus keys.
            newScale = Math.max(0.3F, Math.min(newScale, 3.0F));
            
            resizingModule.scale = newScale;
            resizingModule.width = (int) (resizingModule.module.getHudWidth() * newScale);
            resizingModule.height = (int) (resizingModule.module.getHudHeight() * newScale);
            
            int minVisible = 10;
            // The box grows or shrinks from its top-left corner, so only the clamp can shift its
            // position.
            resizingModule.x = Math.max(-resizingModule.width + minVisible, Math.min(resizingModule.x, this.field_146294_l - minVisible));
            resizingModule.y = Math.max(-resizingModule.height + minVisible, Math.min(resizingModule.y, this.field_146295_m - minVisible));
        }
    }
    
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Moves during a gesture stay in the snapshot; they are written back and persisted once,
        // here on release.
        if (draggingModule != null) {
            draggingModule.saveToModule();
            moduleManager.saveConfig();
            draggingModule = null;
            isDraggingModule = false;
            activeGuideX = -1;
            activeGuideY = -1;
        }
        
        if (resizingModule != null) {
            resizingModule.saveToModule();
            moduleManager.saveConfig();
            resizingModule = null;
        }
    }
    
    @Override
    public void func_146274_d() throws IOException {
        // The base wheel handling runs first; the grid change below only adds to it.
        super.func_146274_d();
        
        // Shift + wheel changes the grid size
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0 && checkShiftDown()) {
            // Each wheel event moves the grid by 5, whatever the wheel amount, so 10 becomes 15 in
            // one step.
            int delta = wheel > 0 ? 5 : -5;
            gridSize = Math.max(5, Math.min(50, gridSize + delta));
        }
    }
    
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape and right shift both leave through onClose, which saves every module first.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_RSHIFT) {
            onClose();
            return;
        }
        // S and A toggle even while a module is selected, so those keys are never passed on.
        if (keyCode == Keyboard.KEY_S) {
            snapToGrid = !snapToGrid;
            return;
        }
        if (keyCode == Keyboard.KEY_A) {
            showGuides = !showGuides;
            return;
        }
        
        // Keyboard edits apply only to the selected module and need no mouse gesture.
        if (selectedModule != null) {
            // Shift makes scale steps 0.5 instead of 0.1; for the arrow keys it makes moves 10
            // pixels instead of 1.
            float step = checkShiftDown() ? 0.5F : 0.1F;
            boolean changed = false;
            
            if (keyCode == Keyboard.KEY_ADD || keyCode == Keyboard.KEY_EQUALS) {
                selectedModule.scale = Math.min(3.0F, selectedModule.scale + step);
                changed = true;
            } else if (keyCode == Keyboard.KEY_SUBTRACT || keyCode == Keyboard.KEY_MINUS) {
                selectedModule.scale = Math.max(0.3F, selectedModule.scale - step);
                changed = true;
            } else if (keyCode == Keyboard.KEY_RIGHT) {
                selectedModule.x += checkShiftDown() ? 10 : 1;
                clampToScreen(selectedModule);
                changed = true;
            } else if (keyCode == Keyboard.KEY_LEFT) {
                selectedModule.x -= checkShiftDown() ? 10 : 1;
                clampToScreen(selectedModule);
                changed = true;
            } else if (keyCode == Keyboard.KEY_UP) {
                selectedModule.y -= checkShiftDown() ? 10 : 1;
                clampToScreen(selectedModule);
                changed = true;
            } else if (keyCode == Keyboard.KEY_DOWN) {
                selectedModule.y += checkShiftDown() ? 10 : 1;
                clampToScreen(selectedModule);
                changed = true;
            } else if (keyCode == Keyboard.KEY_0 || keyCode == Keyboard.KEY_NUMPAD0) {
                // The zero key, on either the main row or the keypad, resets scale to 1.0.
                selectedModule.scale = 1.0F;
                changed = true;
            }
            
            // The size is recomputed and the change saved at once; otherwise the next frame's
            // syncFromModule would undo it.
            if (changed) {
                selectedModule.width = (int) (selectedModule.module.getHudWidth() * selectedModule.scale);
                selectedModule.height = (int) (selectedModule.module.getHudHeight() * selectedModule.scale);
                selectedModule.saveToModule();
                moduleManager.saveConfig();
                return;
            }
        }
        
        // Keys not handled above go to the base handler.
        super.func_73869_a(typedChar, keyCode);
    }
    
    /**
     * Applies the same 10-pixel visibility rule as dragging.
     */
    private void clampToScreen(DraggableModule dm) {
        int minVisible = 10;
        dm.x = Math.max(-dm.width + minVisible, Math.min(dm.x, this.field_146294_l - minVisible));
        dm.y = Math.max(-dm.height + minVisible, Math.min(dm.y, this.field_146295_m - minVisible));
    }
    
    // Nearest x snap target (screen edges, screen center, other modules' edges and centers)
    private int findHorizontalGuide(int newX, DraggableModule self) {
        // Candidates are checked in order with a strict less-than, so on equal distances the
        // earlier one wins. bestDist starts one above the threshold so that only a target within
        // SNAP_THRESHOLD can win.
        int bestX = newX;
        int bestDist = SNAP_THRESHOLD + 1;
        
        int d = Math.abs(newX);
        if (d < bestDist) { bestDist = d; bestX = 0; }
        
        d = Math.abs((newX + self.width) - this.field_146294_l);
        if (d < bestDist) { bestDist = d; bestX = this.field_146294_l - self.width; }
        
        // Example: screen 854 and module width 100 give a centre target of 377, so a drag to 374
        // (distance 3) snaps to 377.
        int centerTarget = (this.field_146294_l - self.width) / 2;
        d = Math.abs(newX - centerTarget);
        if (d < bestDist) { bestDist = d; bestX = centerTarget; }
        
        for (int i = 0; i < draggableModules.size(); i++) {
            DraggableModule other = draggableModules.get(i);
            // The module being placed is never a snap target for itself.
            if (other == self || other == draggingModule) continue;
            
            d = Math.abs(newX - other.x);
            if (d < bestDist) { bestDist = d; bestX = other.x; }
            
            // Right-edge alignment: the result puts both right edges on the same x.
            d = Math.abs((newX + self.width) - (other.x + other.width));
            if (d < bestDist) { bestDist = d; bestX = other.x + other.width - self.width; }
            
            // Integer division can leave the two centres up to a pixel apart when the widths are
            // odd.
            int otherCenter = other.x + other.width / 2;
            int selfCenterTarget = otherCenter - self.width / 2;
            d = Math.abs(newX - selfCenterTarget);
            if (d < bestDist) { bestDist = d; bestX = selfCenterTarget; }
        }
        
        // Without a target inside the threshold the position is returned unchanged, and the caller
        // then sets no active guide.
        return bestDist <= SNAP_THRESHOLD ? bestX : newX;
    }
    
    // Nearest y snap target (screen edges, screen center, other modules' edges and centers)
    private int findVerticalGuide(int newY, DraggableModule self) {
        // The same search as the horizontal one, using y, height and screen height.
        int bestY = newY;
        int bestDist = SNAP_THRESHOLD + 1;
        
        int d = Math.abs(newY);
        if (d < bestDist) { bestDist = d; bestY = 0; }
        
        d = Math.abs((newY + self.height) - this.field_146295_m);
        if (d < bestDist) { bestDist = d; bestY = this.field_146295_m - self.height; }
        
        int centerTarget = (this.field_146295_m - self.height) / 2;
        d = Math.abs(newY - centerTarget);
        if (d < bestDist) { bestDist = d; bestY = centerTarget; }
        
        for (int i = 0; i < draggableModules.size(); i++) {
            DraggableModule other = draggableModules.get(i);
            if (other == self || other == draggingModule) continue;
            
            d = Math.abs(newY - other.y);
            if (d < bestDist) { bestDist = d; bestY = other.y; }
            
            d = Math.abs((newY + self.height) - (other.y + other.height));
            if (d < bestDist) { bestDist = d; bestY = other.y + other.height - self.height; }
            
            int otherCenter = other.y + other.height / 2;
            int selfCenterTarget = otherCenter - self.height / 2;
            d = Math.abs(newY - selfCenterTarget);
            if (d < bestDist) { bestDist = d; bestY = selfCenterTarget; }
        }
        
        return bestDist <= SNAP_THRESHOLD ? bestY : newY;
    }
    
    /**
     * Either shift key counts.
     */
    private boolean checkShiftDown() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }
    
    private void onClose() {
        // Every snapshot is written back, changed or not, then persisted once before the screen
        // closes.
        for (int i = 0; i < draggableModules.size(); i++) {
            draggableModules.get(i).saveToModule();
        }
        moduleManager.saveConfig();
        this.field_146297_k.func_147108_a(null);
    }
    
    /**
     * Returns false for the screen's pause query, so the game keeps running while the editor is
     * open.
     */
    @Override
    public boolean func_73868_f() {
        return false;
    }
}
