/*
 * Draws each enabled HUD module of a ModuleManager after the text overlay layer, and forwards
 * client ticks to it. Each module's stored position is clamped so that its scaled box stays inside
 * the ScaledResolution bounds. The module is then drawn between a paired func_179094_E and
 * func_179121_F call.
 */
package net.brineza.hud.render;

import net.brineza.hud.core.ModuleManager;
import net.brineza.hud.modules.Module;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class HudRenderer {
    
    private final ModuleManager moduleManager;
    private final Minecraft mc = Minecraft.func_71410_x();
    
    public HudRenderer(ModuleManager moduleManager) {
        this.moduleManager = moduleManager;
    }
    
    
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (moduleManager == null) return;
        // The Post event fires once per overlay element type, so filtering on TEXT draws the
        // modules once per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.TEXT) return;
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        if (mc.field_71462_r != null && mc.field_71462_r.getClass().getName().contains("HudOverlayScreen")) {
            return;
        }
        
        ScaledResolution sr = new ScaledResolution(mc);
        
        GlStateManager.func_179094_E();
        
        for (Module module : moduleManager.getEnabledHudModules()) {
            int x = module.getHudX();
            int y = module.getHudY();
            float scale = module.getHudScale();
            
            // The cast truncates, so a width of 41 at scale 1.5 gives 61.
            int scaledW = (int)(module.getHudWidth() * scale);
            int scaledH = (int)(module.getHudHeight() * scale);
            
            // For example, x 300 with a bound of 320 and a scaledW of 50 gives 270, and a box
            // wider than the bound clamps to 0.
            x = Math.max(0, Math.min(x, sr.func_78326_a() - scaledW));
            y = Math.max(0, Math.min(y, sr.func_78328_b() - scaledH));
            
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(x, y, 0.0F);
            GlStateManager.func_179152_a(scale, scale, 1.0F);
            
            // The coordinates are passed as 0,0, which leaves placement to the calls above.
            module.renderHud(0, 0);
            
            GlStateManager.func_179121_F();
        }
        
        GlStateManager.func_179121_F();
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (moduleManager == null) return;
        // Only START is handled because the event also fires at END, which would run onTick twice
        // per tick.
        if (event.phase == TickEvent.Phase.START) {
            if (mc.field_71439_g != null) {
                moduleManager.onTick();
            }
        }
    }
}
