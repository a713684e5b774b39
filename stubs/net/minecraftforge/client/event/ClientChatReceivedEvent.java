// Stand-in for the host (Forge), not part of the mod: a chat line arrives; type 0 is chat.
package net.minecraftforge.client.event;

import net.minecraft.util.IChatComponent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ClientChatReceivedEvent extends Event {
	public final byte type;
	public IChatComponent message;

	public ClientChatReceivedEvent(byte type, IChatComponent message) {
		this.type = type;
		this.message = message;
	}
}
