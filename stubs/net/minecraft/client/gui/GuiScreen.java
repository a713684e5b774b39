// Stand-in for the host (Minecraft 1.8.9), not part of the mod: a screen's size and handlers. The
// host hands it mouse events (a press, moves while a button is held, a release) and keys; the base
// key handler closes the screen on ESC.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
	public Minecraft field_146297_k;
	public FontRenderer field_146289_q;
	public int field_146294_l;
	public int field_146295_m;
	protected List<Object> field_146292_n = new ArrayList<>();

	private int heldButton = -1;
	private long pressedAt;

	/** Host: the screen is shown, or the GUI size changed. */
	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		func_73866_w_();
	}

	public void func_73866_w_() {
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
	}

	protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
	}

	protected void func_146286_b(int mouseX, int mouseY, int state) {
	}

	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
	}

	/** Handles the current mouse event. */
	public void func_146274_d() throws IOException {
		int x = Mouse.getX();
		int y = Mouse.getY();
		int button = Mouse.getEventButton();
		if (button >= 0 && Mouse.getEventButtonState()) {
			heldButton = button;
			pressedAt = System.currentTimeMillis();
			func_73864_a(x, y, button);
		} else if (button >= 0) {
			heldButton = -1;
			func_146286_b(x, y, button);
		} else if (heldButton >= 0 && Mouse.getEventDWheel() == 0) {
			func_146273_a(x, y, heldButton, System.currentTimeMillis() - pressedAt);
		}
	}

	/** Host: a key was pressed while this screen is open. */
	public void handleKeyboardInput(char typedChar, int keyCode) throws IOException {
		func_73869_a(typedChar, keyCode);
	}

	public boolean func_73868_f() {
		return true;
	}
}
