// Stand-in for the game's launcher, not part of the mod: starts the stand-in game (display 854x480
// at GUI scale 2), loads the @Mod class named first on the command line, puts the player in a small
// world and then plays the player's input, one command a line from standard input, until its end or
// "quit". The game directory, where config/ lands, is the second argument (run/ by default).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class Main {
	public final Minecraft mc;

	public Main(File gameDir, String modClass) throws Exception {
		mc = new Minecraft(gameDir);
		mc.field_71441_e = new WorldClient();
		mc.field_71439_g = new EntityPlayerSP(new GameProfile("Player"), new NetHandlerPlayClient(), 0.5, 64, 0.5);
		join(mc.field_71439_g);
		Loader.instance().loadMod(modClass);
	}

	/**
	 * Unlike the game's own main, which reads named launcher options such as --gameDir and then
	 * starts the game, this takes positional arguments (the mod class first and an optional game
	 * directory second) and exits with status 2 when the mod class is missing.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: Main <@Mod class> [game directory]");
			System.exit(2);
		}
		File dir = new File(args.length > 1 ? args[1] : "run");
		Main game = new Main(dir, args[0]);
		System.out.println("loaded " + args[0] + ", game directory " + dir + "; commands: tick frame key down up type"
				+ " mouse press release wheel chat move yaw effect entity player server singleplayer guiscale state"
				+ " screenshot quit");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			if (line.trim().isEmpty()) continue;
			try {
				System.out.println(game.run(line.trim()));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	/**
	 * Plays one command and says what it did. After input the game draws a frame, as it draws
	 * between any two inputs, so screens have laid themselves out before the next one.
	 */
	public String run(String line) throws IOException {
		String out = command(line);
		if (line.matches("(key|down|up|type|mouse|press|release|wheel)\\b.*")) frame();
		return out;
	}

	private String command(String line) throws IOException {
		String[] a = line.split(" +");
		String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
		EntityPlayerSP player = mc.field_71439_g;
		switch (a[0]) {
			case "tick":
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				for (int i = 0; i < n; i++) tick();
				return n + " tick(s)";
			case "frame":
				return frame();
			case "key":
				key(a[1], true);
				key(a[1], false);
				return screen();
			case "down":
			case "up":
				key(a[1], a[0].equals("down"));
				return screen();
			case "type":
				for (char c : rest.toCharArray()) {
					if (mc.field_71462_r != null) mc.field_71462_r.handleKeyboardInput(c, Keyboard.getKeyIndex(String.valueOf(c).toUpperCase()));
				}
				return screen();
			case "mouse":
				return mouse(-1, false, Integer.parseInt(a[1]), Integer.parseInt(a[2]), 0);
			case "press":
			case "release":
				return mouse(a.length > 1 ? Integer.parseInt(a[1]) : 0, a[0].equals("press"), Mouse.getX(), Mouse.getY(), 0);
			case "wheel":
				return mouse(-1, false, Mouse.getX(), Mouse.getY(), Integer.parseInt(a[1]));
			case "chat":
				MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent((byte) 0, new ChatComponentText(rest)));
				return "chat: " + rest;
			case "move":
				player.moveTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
				return "player at " + rest;
			case "yaw":
				player.yaw = Float.parseFloat(a[1]);
				mc.func_175598_ae().field_78735_i = player.yaw;
				return "facing " + player.func_174811_aO();
			case "effect":
				player.func_70651_bq().add(new PotionEffect(Integer.parseInt(a[1]), Integer.parseInt(a[2]) * 20, Integer.parseInt(a[3])));
				return "effect " + a[1] + " for " + a[2] + "s at amplifier " + a[3];
			case "entity":
				mc.field_71441_e.spawn(new Entity(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
						Float.parseFloat(a[4]), Float.parseFloat(a[5])));
				return "entity at " + a[1] + " " + a[2] + " " + a[3];
			case "player":
				join(new EntityPlayer(new GameProfile(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
				return "player " + a[1] + " joined";
			case "server":
			case "singleplayer":
				mc.singleplayer = a[0].equals("singleplayer");
				mc.currentServer = mc.singleplayer ? null : new ServerData(a[1]);
				mc.func_147114_u().func_147298_b().encrypted = !mc.singleplayer;
				return mc.singleplayer ? "singleplayer" : "on server " + a[1];
			case "guiscale":
				mc.field_71474_y.guiScale = Integer.parseInt(a[1]);
				mc.func_147108_a(mc.field_71462_r);
				ScaledResolution sr = new ScaledResolution(mc);
				return "screen " + sr.func_78326_a() + "x" + sr.func_78328_b();
			case "state":
				return state();
			case "screenshot":
				ImageIO.write(GL11.frame, "png", new File(a[1]));
				return "wrote " + a[1];
			default:
				return "unknown command " + a[0];
		}
	}

	private void join(EntityPlayer p) {
		mc.field_71441_e.spawn(p);
		mc.func_147114_u().func_175106_d().add(new NetworkPlayerInfo(p.profile));
	}

	private void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		EntityPlayerSP p = mc.field_71439_g;
		p.moveTo(p.field_70165_t, p.field_70163_u, p.field_70161_v);
		p.func_70651_bq().removeIf(e -> !e.countDown());
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** Paints a frame and lists what the world pass drew and the texts the overlay drew. */
	private String frame() {
		ScaledResolution sr = new ScaledResolution(mc);
		GL11.beginFrame(sr.func_78326_a(), sr.func_78328_b());
		GL11.worldPass = true;
		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
		GL11.worldPass = false;
		StringBuilder out = new StringBuilder("world pass: " + GL11.lineVertices + " line vertices, " + GL11.quads + " quads");
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.TEXT));
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.TEXT));
		if (Keyboard.isKeyDown(Keyboard.KEY_TAB)) {
			MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.PLAYER_LIST));
			mc.field_71456_v.func_175181_h().draw(sr.func_78326_a(), mc.func_147114_u().func_175106_d(),
					mc.func_71387_A() || mc.func_147114_u().func_147298_b().func_179292_f());
			MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.PLAYER_LIST));
		}
		for (String text : GL11.texts) out.append("\n  ").append(text);
		if (mc.field_71462_r != null) mc.field_71462_r.func_73863_a(Mouse.getX(), Mouse.getY(), 1.0F);
		return out.toString();
	}

	/** A key goes down or up: to the open screen, else to the key bindings and the key input event. */
	private void key(String name, boolean down) throws IOException {
		int code = Keyboard.getKeyIndex(name);
		if (code == 0) throw new IllegalArgumentException("unknown key " + name);
		Keyboard.setKeyDown(code, down);
		if (mc.field_71462_r != null) {
			if (down) mc.field_71462_r.handleKeyboardInput(name.length() == 1 ? name.toLowerCase().charAt(0) : '\0', code);
			return;
		}
		KeyBinding.func_74510_a(code, down);
		if (down) {
			KeyBinding.onTick(code);
			MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
		}
	}

	/** A mouse event: to the open screen, else to the mouse input event. */
	private String mouse(int button, boolean state, int x, int y, int wheel) throws IOException {
		Mouse.setEvent(button, state, x, y, wheel);
		if (mc.field_71462_r != null) mc.field_71462_r.func_146274_d();
		else MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
		return screen();
	}

	private String screen() {
		return "screen: " + (mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getSimpleName());
	}

	private String state() {
		List<String> names = new ArrayList<>();
		for (NetworkPlayerInfo info : mc.func_147114_u().func_175106_d()) names.add(GuiPlayerTabOverlay.nameOf(info));
		return screen() + "\nsent: " + mc.field_71439_g.sentMessages + "\nfov: " + mc.field_71474_y.field_74334_X
				+ "\nsprint key: " + (mc.field_71474_y.field_151444_V.isKeyDown() ? "down" : "up") + "\ntab list: " + names;
	}
}
