// Stand-in for the host (Minecraft 1.8.9), not part of the mod: the game's state that the mod
// reads: the player, the world, the open screen, settings, font, server and render helpers. A new
// Minecraft is a new game: input, key bindings and event handlers start empty.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
	private static Minecraft instance;

	public final File gameDir;
	public final int displayWidth = 854;
	public final int displayHeight = 480;
	public EntityPlayerSP field_71439_g;
	public WorldClient field_71441_e;
	public GuiScreen field_71462_r;
	public final GameSettings field_71474_y;
	public final FontRenderer field_71466_p = new FontRenderer();
	public final GuiIngame field_71456_v = new GuiIngame();
	/** The server joined, or null in singleplayer. */
	public ServerData currentServer;
	public boolean singleplayer = true;
	private final RenderManager renderManager = new RenderManager();
	private final TextureManager textureManager = new TextureManager();

	public Minecraft(File gameDir) {
		Keyboard.reset();
		Mouse.reset();
		KeyBinding.clear();
		MinecraftForge.EVENT_BUS.clear();
		instance = this;
		this.gameDir = gameDir;
		this.field_71474_y = new GameSettings();
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public ServerData func_147104_D() {
		return currentServer;
	}

	public boolean func_71387_A() {
		return singleplayer;
	}

	public RenderManager func_175598_ae() {
		return renderManager;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	public NetHandlerPlayClient func_147114_u() {
		return field_71439_g == null ? null : field_71439_g.field_71174_a;
	}

	/** Shows a screen, sized to the GUI, or returns to the game with null. */
	public void func_147108_a(GuiScreen screen) {
		field_71462_r = screen;
		if (screen != null) {
			ScaledResolution sr = new ScaledResolution(this);
			screen.setWorldAndResolution(this, sr.func_78326_a(), sr.func_78328_b());
		}
	}
}
