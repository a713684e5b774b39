/*
 * Wires the mod into Forge at initialization. init builds one ModuleManager and hands it to a
 * HudRenderer registered on the event bus. It then registers both key bindings and finally this
 * object, so onKeyInput can open the overlay or the editor screen, each given that same manager.
 * The manager is built first because the renderer and both screens take it, and onKeyInput reads
 * moduleManager, so it relies on init having run.
 */
package net.brineza.hud;

import net.brineza.hud.core.ModuleManager;
import net.brineza.hud.gui.HudEditorScreen;
import net.brineza.hud.gui.HudOverlayScreen;
import net.brineza.hud.render.HudRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

/**
 * The mod's entry point: creates the modules, registers the HUD renderer and the two keys that
 * open the layout overlay and the HUD editor.
 */
@Mod(modid = BrineZaHUD.MODID, version = BrineZaHUD.VERSION)
public class BrineZaHUD {

    public static final String MODID = "brineza-hud";
    public static final String VERSION = "1.0.0";

    private final KeyBinding overlayKey = new KeyBinding("Open HUD overlay", Keyboard.KEY_RSHIFT, "BrineZa HUD");
    private final KeyBinding editorKey = new KeyBinding("Open HUD editor", Keyboard.KEY_H, "BrineZa HUD");
    /**
     * Set in init and shared by the renderer and by every screen opened from onKeyInput, so all of
     * them work on one module list and one config.
     */
    private ModuleManager moduleManager;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        moduleManager = new ModuleManager();
        MinecraftForge.EVENT_BUS.register(new HudRenderer(moduleManager));
        ClientRegistry.registerKeyBinding(overlayKey);
        ClientRegistry.registerKeyBinding(editorKey);
        // This comes after moduleManager is assigned, so no key event delivered to onKeyInput can
        // find it still null.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Key input events come only while no screen is open.
     */
    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // The overlay key is checked first, so if both keys report true in the same event, only
        // the overlay opens.
        if (overlayKey.func_151468_f()) {
            Minecraft.func_71410_x().func_147108_a(new HudOverlayScreen(moduleManager));
        } else if (editorKey.func_151468_f()) {
            Minecraft.func_71410_x().func_147108_a(new HudEditorScreen(moduleManager));
        }
    }
}
