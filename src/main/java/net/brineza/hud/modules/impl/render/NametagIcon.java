package net.brineza.hud.modules.impl.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

/**
 * Renders the BrineZa logo above other players' heads (3D world nametag)
 * and prepends the same logo to names in the TAB player list.
 */
public class NametagIcon extends Module {

    /**
     * Shared texture, bound before both the world quad and the tab-list icons.
     */
    private static final ResourceLocation LOGO =
            new ResourceLocation("brineza-hud", "textures/gui/logo.png");

    private final BooleanSetting showAboveHead = register(new BooleanSetting(
            "show_above_head", "Show icon above players' heads", true));
    private final BooleanSetting showInTabList = register(new BooleanSetting(
            "show_in_tab_list", "Show icon in the TAB player list", true));

    public NametagIcon() {
        super("NametagIcon", "Show BrineZa logo next to BrineZa players",
                Category.RENDER, false);
        // Registered in the constructor, so these handlers stay subscribed while the module is
        // off; each one returns early when it is disabled.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // ------------------------------------------------------------------
    // 3D world-space logo above players' heads
    // ------------------------------------------------------------------

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (!isEnabled() || !showAboveHead.getValue()) return;
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        // The viewer's position is interpolated by partialTicks so icons don't jitter between
        // ticks. For example, 10.0 to 11.0 at 0.25 gives 10.25.
        final double px = mc.field_71439_g.field_70169_q
                + (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70169_q) * event.partialTicks;
        final double py = mc.field_71439_g.field_70167_r
                + (mc.field_71439_g.field_70163_u - mc.field_71439_g.field_70167_r) * event.partialTicks;
        final double pz = mc.field_71439_g.field_70166_s
                + (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70166_s) * event.partialTicks;

        for (EntityPlayer p : mc.field_71441_e.field_73010_i) {
            // Skips the viewer and any player for which func_82150_aj() is true.
            if (p == mc.field_71439_g || p.func_82150_aj()) continue;
            final double dx = p.field_70169_q + (p.field_70165_t - p.field_70169_q) * event.partialTicks - px;
            // Lifts the icon by p.field_70131_O plus 0.35 above the interpolated position.
            final double dy = p.field_70167_r + (p.field_70163_u - p.field_70167_r) * event.partialTicks - py + p.field_70131_O + 0.35;
            final double dz = p.field_70166_s + (p.field_70161_v - p.field_70166_s) * event.partialTicks - pz;

            // Pushed here and popped at the end of each iteration, so a return in between would
            // leave the matrix stack unbalanced.
            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(dx, dy, dz);
            // These two rotations use the render manager's angles to turn the quad toward the
            // camera.
            GlStateManager.func_179114_b(-mc.func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(mc.func_175598_ae().field_78732_j, 1.0F, 0.0F, 0.0F);
            final float s = 0.15F;
            // The negative X and Y scale flips the quad into screen orientation. The quad's 32
            // units times 0.15 give 4.8 world units across.
            GlStateManager.func_179152_a(-s, -s, s);
            // Depth writes and depth testing are off so the icon shows through geometry; both are
            // restored in reverse order below.
            GL11.glDepthMask(false);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            mc.func_110434_K().func_110577_a(LOGO);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.9F);
            drawQuad(32);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
            GlStateManager.func_179121_F();
        }
    }

    // ------------------------------------------------------------------
    // TAB player list — "spacer + custom text" trick
    // ------------------------------------------------------------------

    /** Spacer prepended to each name to make room for the icon. */
    private static final String SPACER = "  ";

    /** Width and height of the logo on screen — square so no distortion. */
    private static final int ICON_PX = 8;

    /**
     * Holds each entry's name from before Pre edited it. Post puts these back and then empties the
     * map.
     */
    private final Map<NetworkPlayerInfo, IChatComponent> savedNames = new HashMap<>();

    @SubscribeEvent
    public void onTabListPre(RenderGameOverlayEvent.Pre event) {
        if (!isEnabled() || !showInTabList.getValue()) return;
        if (event.type != RenderGameOverlayEvent.ElementType.PLAYER_LIST) return;
        if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;

        // Starts fresh each frame, so only entries seen in this pass get restored.
        savedNames.clear();
        for (NetworkPlayerInfo info :
                mc.field_71439_g.field_71174_a.func_175106_d()) {
            IChatComponent orig = info.func_178854_k();
            // Saved even when null so the Post handler resets every name it changed.
            savedNames.put(info, orig);
            // Always prepend a fixed-width spacer to every player so column
            // widths stay uniform. The original chat component is preserved
            // (formatting, colors, events) — we just append it after the spacer.
            ChatComponentText spacer = new ChatComponentText(SPACER);
            // If both orig and func_178845_a() are null, the name is left as it is but still saved
            // as null.
            if (orig != null) {
                info.func_178859_a(spacer.func_150257_a(orig));
            } else if (info.func_178845_a() != null) {
                info.func_178859_a(spacer.func_150257_a(new ChatComponentText(info.func_178845_a().getName())));
            }
        }
    }

    @SubscribeEvent
    public void onTabListPost(RenderGameOverlayEvent.Post event) {
        if (!isEnabled() || !showInTabList.getValue()) return;
        if (event.type != RenderGameOverlayEvent.ElementType.PLAYER_LIST) return;
        if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;

        // Reproduce the vanilla column-layout calculation so we know where
        // each row sits on screen, then paint our own logo there.
        int padding = 5;
        List<NetworkPlayerInfo> players = new ArrayList<>();
        for (NetworkPlayerInfo info :
                mc.field_71439_g.field_71174_a.func_175106_d()) {
            // Only entries with a non-null func_178845_a() are laid out, and the comparator below
            // relies on that.
            if (info.func_178845_a() != null) players.add(info);
        }
        if (players.isEmpty()) return;
        // Each icon's row comes from this order, so it must match the order in which the list
        // draws its rows.
        Collections.sort(players, new Comparator<NetworkPlayerInfo>() {
            public int compare(NetworkPlayerInfo a, NetworkPlayerInfo b) {
                return a.func_178845_a().getName().compareToIgnoreCase(b.func_178845_a().getName());
            }
        });
        // The list shows only its first 80 entries.
        int count = Math.min(players.size(), 80);
        int columns = 1;
        int perColumn = count;
        // Adds columns until none holds more than 20. For example, 45 players give 3 columns of
        // (45+2)/3 = 15.
        while (perColumn > 20) { columns++; perColumn = (count + columns - 1) / columns; }

        int maxName = 0;
        for (NetworkPlayerInfo info : players) {
            // Pre has already prepended the spacer, so these widths include it.
            String name = getDisplayText(info);
            int w = mc.field_71466_p.func_78256_a(name);
            if (w > maxName) maxName = w;
        }
        ScaledResolution sr = new ScaledResolution(mc);
        int screenW = sr.func_78326_a();
        boolean skins = mc.func_71387_A()
                || mc.func_147114_u().func_147298_b().func_179292_f();
        int skinOffset = skins ? 9 : 0;
        // Each column is its content plus 13 px, capped so the table fits in screenW - 50. For
        // example, skinOffset 9 and maxName 68 give 90; two columns on a 320-wide screen give
        // min(270, 180)/2 = 90.
        int colW = Math.min(screenW - 50, columns * (skinOffset + maxName + 13)) / columns;
        // Centres the whole table, including the padding gaps between columns.
        int tableLeft = screenW / 2 - (colW * columns + (columns - 1) * padding) / 2;
        int startY = 10 + getHeaderOffset(mc, screenW);
        int rowH = 9;

        // For each rendered row, paint the logo just left of the name column.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        mc.func_110434_K().func_110577_a(LOGO);
        GL11.glColor4f(1, 1, 1, 0.85f);

        for (int i = 0; i < count; i++) {
            // Entries fill column by column. With perColumn 15, index 17 lands in column 1, row 2.
            int col = i / perColumn;
            int row = i % perColumn;
            int x0 = tableLeft + col * colW + col * padding + skinOffset;
            int y0 = startY + row * rowH;
            // The icon takes the ICON_PX pixels from x0, where the row's text, and so the spacer,
            // begins after the skin offset.
            int iconY = y0 + 1;
            drawIcon(x0, iconY, ICON_PX);
        }
        GL11.glPopAttrib();

        // Restore original names unconditionally.
        for (Map.Entry<NetworkPlayerInfo, IChatComponent> e : savedNames.entrySet()) {
            e.getKey().func_178859_a(e.getValue());
        }
        savedNames.clear();
    }

    /** Replicates GuiPlayerTabOverlay.renderPlayerlist's name-text logic. */
    private String getDisplayText(NetworkPlayerInfo info) {
        // Uses the formatted display name first, then the profile name, else an empty string.
        if (info.func_178854_k() != null) return info.func_178854_k().func_150254_d();
        return info.func_178845_a() != null ? info.func_178845_a().getName() : "";
    }

    /** Matches GuiPlayerTabOverlay.renderPlayerlist's header offset calculation. */
    private int getHeaderOffset(Minecraft mc, int screenWidth) {
        // Reads the private "header" field by reflection. Any failure returns 0, which places the
        // rows as if there were no header.
        try {
            GuiPlayerTabOverlay tab = mc.field_71456_v.func_175181_h();
            IChatComponent header =
                    ObfuscationReflectionHelper.getPrivateValue(
                            GuiPlayerTabOverlay.class, tab, "header");
            if (header == null) return 0;
            List<String> lines = mc.field_71466_p.func_78271_c(header.func_150254_d(), screenWidth - 50);
            // For example, 2 wrapped lines with field_78288_b of 9 give 19.
            return lines.size() * mc.field_71466_p.field_78288_b + 1;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Draws a quad centred on the origin with worldSize units per side in the current transform.
     * Texture v grows with vertex y.
     */
    private void drawQuad(int worldSize) {
        float half = worldSize / 2.0F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0F, 0.0F); GL11.glVertex2f(-half, -half);
        GL11.glTexCoord2f(0.0F, 1.0F); GL11.glVertex2f(-half,  half);
        GL11.glTexCoord2f(1.0F, 1.0F); GL11.glVertex2f( half,  half);
        GL11.glTexCoord2f(1.0F, 0.0F); GL11.glVertex2f( half, -half);
        GL11.glEnd();
    }

    /**
     * Draws a quad with its top-left corner at (x, y) and size pixels per side, with the full
     * texture mapped onto it.
     */
    private void drawIcon(int x, int y, int size) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0F, 0.0F); GL11.glVertex2f(x,        y);
        GL11.glTexCoord2f(0.0F, 1.0F); GL11.glVertex2f(x,        y + size);
        GL11.glTexCoord2f(1.0F, 1.0F); GL11.glVertex2f(x + size, y + size);
        GL11.glTexCoord2f(1.0F, 0.0F); GL11.glVertex2f(x + size, y);
        GL11.glEnd();
    }

    @Override
    public void renderHud(int x, int y) {
        // Rendering is event-driven (world pass / tab list).
    }
}
