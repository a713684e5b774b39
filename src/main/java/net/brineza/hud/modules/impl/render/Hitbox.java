/*
 * Draws wireframe boxes around loaded entities that are not players after the world is rendered,
 * and can add a cross at each entity's eye height. The constructor subscribes the instance to the
 * Forge event bus, so onRenderWorld is called even while the module is disabled and returns at
 * once in that case. Box coordinates are shifted by the player's interpolated position so they
 * line up with the camera. GL blend, texture and depth-write state is changed before the entity
 * loop and set back after it.
 */
package net.brineza.hud.modules.impl.render;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.ColorSetting;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

/**
 * Hitbox module - shows hitboxes of non-player entities in the box color.
 * showEyeHeight shows an indicator for entity eye height.
 */
public class Hitbox extends Module {

    /**
     * This is read once per entity inside the loop, so toggling it takes effect on the next frame.
     */
    private final BooleanSetting showEyeHeight = register(new BooleanSetting("show_eye_height", "Show eye height indicator", true));
    private final BooleanSetting showLookVector = register(new BooleanSetting("show_look_vector", "Show look direction line", true));
    /**
     * Its RGB is split into 0–1 floats on every frame, and the box alpha is fixed at 0.4 whatever
     * this setting holds.
     */
    private final ColorSetting boxColor = register(new ColorSetting("box_color", "Hitbox color", 255, 255, 255));
    /**
     * This colour is drawn at a fixed alpha of 0.2.
     */
    private final ColorSetting eyeHeightColor = register(new ColorSetting("eye_height_color", "Eye height indicator color", 255, 0, 0));
    private final ColorSetting lookDirColor = register(new ColorSetting("look_dir_color", "Look direction line color", 0, 0, 255));

    public Hitbox() {
        super("Hitbox", "Shows entity hitboxes", Category.RENDER, false);
        // Registering here means events arrive for the whole life of the object, which is why
        // onRenderWorld checks isEnabled itself.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (!isEnabled()) return;

        // Both objects are dereferenced below, so nothing is drawn until both exist.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        // This interpolates linearly between the previous and current position by partialTicks (0
        // to 1): previous 10, current 11 and partialTicks 0.25 give 10.25, which keeps the boxes
        // steady between ticks.
        double renderPosX = mc.field_71439_g.field_70169_q + (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70169_q) * event.partialTicks;
        double renderPosY = mc.field_71439_g.field_70167_r + (mc.field_71439_g.field_70163_u - mc.field_71439_g.field_70167_r) * event.partialTicks;
        double renderPosZ = mc.field_71439_g.field_70166_s + (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70166_s) * event.partialTicks;

        int color = boxColor.getRGB();
        // The shifts take out the 8-bit channels. For 0xFF8000, r is 1.0, g is 128/255 (about 0.5)
        // and b is 0.
        float cr = ((color >> 16) & 0xFF) / 255.0F;
        float cg = ((color >> 8) & 0xFF) / 255.0F;
        float cb = (color & 0xFF) / 255.0F;
        int eye = eyeHeightColor.getRGB();
        float er = ((eye >> 16) & 0xFF) / 255.0F;
        float eg = ((eye >> 8) & 0xFF) / 255.0F;
        float eb = (eye & 0xFF) / 255.0F;

        // Alpha blending makes the 0.4-alpha lines translucent, and turning textures off gives
        // flat colour. With depth writes off, the lines leave the depth buffer unchanged, while
        // depth testing is left as it was.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(cr, cg, cb, 0.4f);
        GL11.glLineWidth(1.5f);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDepthMask(false);

        // Each loaded entity is visited on every frame, and players are skipped.
        for (Entity entity : mc.field_71441_e.field_72996_f) {
            if (entity == mc.field_71439_g) continue;
            if (entity instanceof EntityPlayer) continue;

            // x, y, z is the box's minimum corner relative to the camera, and w, h, d are its
            // sizes. For a box from (5,64,3) to (5.6,65.8,3.6) with the camera at (0,64,0), this
            // gives x 5, y 0, z 3, w 0.6, h 1.8, d 0.6.
            AxisAlignedBB bb = entity.func_174813_aQ();
            double x = bb.field_72340_a - renderPosX;
            double y = bb.field_72338_b - renderPosY;
            double z = bb.field_72339_c - renderPosZ;
            double w = bb.field_72336_d - bb.field_72340_a;
            double h = bb.field_72337_e - bb.field_72338_b;
            double d = bb.field_72334_f - bb.field_72339_c;

            Tessellator tessellator = Tessellator.func_178181_a();
            WorldRenderer wr = tessellator.func_178180_c();

            // In GL_LINES mode each pair of vertices below is one edge: four bottom edges, four top
            // edges, then four vertical ones.
            wr.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);

            wr.func_181662_b(x, y, z).func_181675_d();
            wr.func_181662_b(x + w, y, z).func_181675_d();
            wr.func_181662_b(x, y, z).func_181675_d();
            wr.func_181662_b(x, y, z + d).func_181675_d();
            wr.func_181662_b(x + w, y, z).func_181675_d();
            wr.func_181662_b(x + w, y, z + d).func_181675_d();
            wr.func_181662_b(x, y, z + d).func_181675_d();
            wr.func_181662_b(x + w, y, z + d).func_181675_d();

            wr.func_181662_b(x, y + h, z).func_181675_d();
            wr.func_181662_b(x + w, y + h, z).func_181675_d();
            wr.func_181662_b(x, y + h, z).func_181675_d();
            wr.func_181662_b(x, y + h, z + d).func_181675_d();
            wr.func_181662_b(x + w, y + h, z).func_181675_d();
            wr.func_181662_b(x + w, y + h, z + d).func_181675_d();
            wr.func_181662_b(x, y + h, z + d).func_181675_d();
            wr.func_181662_b(x + w, y + h, z + d).func_181675_d();

            wr.func_181662_b(x, y, z).func_181675_d();
            wr.func_181662_b(x, y + h, z).func_181675_d();
            wr.func_181662_b(x + w, y, z).func_181675_d();
            wr.func_181662_b(x + w, y + h, z).func_181675_d();
            wr.func_181662_b(x, y, z + d).func_181675_d();
            wr.func_181662_b(x, y + h, z + d).func_181675_d();
            wr.func_181662_b(x + w, y, z + d).func_181675_d();
            wr.func_181662_b(x + w, y + h, z + d).func_181675_d();

            // This draws the 24 vertices (12 edges) and ends the batch, which must happen before
            // the eye cross starts a new batch on the same buffer.
            tessellator.func_78381_a();

            if (showEyeHeight.getValue()) {
                // eyeY is measured up from the bottom of the box. The cross passes through the box
                // centre and reaches 0.1 past each side. It uses the eye height colour at alpha
                // 0.2.
                double eyeY = y + entity.func_70047_e();
                wr.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);
                GL11.glColor4f(er, eg, eb, 0.2f);
                // With w 0.6, this line runs from x-0.1 to x+0.7 at the middle of the depth.
                wr.func_181662_b(x + w + 0.1, eyeY, z + d / 2).func_181675_d();
                wr.func_181662_b(x - 0.1, eyeY, z + d / 2).func_181675_d();
                wr.func_181662_b(x + w / 2, eyeY, z + d + 0.1).func_181675_d();
                wr.func_181662_b(x + w / 2, eyeY, z - 0.1).func_181675_d();
                tessellator.func_78381_a();
                // Puts the box colour back at alpha 0.4, because the next entity's box reuses the
                // colour set before the loop.
                GL11.glColor4f(cr, cg, cb, 0.4f);
            }
        }

        // Depth writes, texturing and blending are set back once, after every entity has been
        // drawn.
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * This is empty because all drawing happens in world space through onRenderWorld.
     */
    @Override
    public void renderHud(int x, int y) {
        // Hitbox has no HUD display
    }
}
