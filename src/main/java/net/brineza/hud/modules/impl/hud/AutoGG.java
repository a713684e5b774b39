/*
 * Watches incoming chat for phrases that end a match and, after a configurable pause, sends one
 * chosen message. onChat only records when a trigger was seen. onTick, running later, compares the
 * clock against that time plus the delay and sends once. triggerTime and sent are the state shared
 * between the two, and renderHud draws nothing.
 */
package net.brineza.hud.modules.impl.hud;

import net.brineza.hud.modules.Category;
import net.brineza.hud.modules.Module;
import net.brineza.hud.modules.settings.BooleanSetting;
import net.brineza.hud.modules.settings.ModeSetting;
import net.brineza.hud.modules.settings.NumberSetting;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class AutoGG extends Module {

    private final ModeSetting message = register(new ModeSetting("message",
        "Message to send on game end", "gg", "gg", "GG", "Good Game", "Good Fight", "gf"));
    private final NumberSetting delay = register(new NumberSetting("delay",
        "Delay before sending (seconds)", 1.0, 0.5, 5.0, 0.5));
    private final BooleanSetting useChatTrigger = register(new BooleanSetting("chat_trigger",
        "Detect game end from chat", true));
    /**
     * Millisecond timestamp of the last trigger, or -1 when nothing is pending; onTick resets it
     * to -1 after sending.
     */
    private long triggerTime = -1;
    private boolean sent = false;

    public AutoGG() {
        super("AutoGG", "Auto-sends a message after game ends", Category.UTILITY, false);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onChat(ClientChatReceivedEvent event) {
        if (!isEnabled()) return;
        if (!useChatTrigger.getValue()) return;
        // Only events of type 0 go on to be matched.
        if (event.type != 0) return;
        String text = event.message.func_150260_c();
        // A new trigger overwrites the pending time, so matching lines arriving within the delay
        // push the send later rather than queueing extra messages.
        if (containsGameEndTrigger(text)) {
            triggerTime = System.currentTimeMillis();
            sent = false;
        }
    }

    private boolean containsGameEndTrigger(String text) {
        // Lowercasing makes the match case-insensitive, and contains matches substrings, so
        // "Defeated" also hits "defeat"; the first hit returns true.
        String lower = text.toLowerCase();
        String[] triggers = {
            "you won", "victory", "you lost", "defeat",
            "1st place", "2nd place", "3rd place",
            "winner", "winners", "game over",
            "you earned"
        };
        for (String t : triggers) {
            if (lower.contains(t)) return true;
        }
        return false;
    }

    @Override
    public void onTick() {
        if (!isEnabled()) return;
        if (mc.field_71439_g == null) return;
        if (triggerTime < 0) return;
        if (sent) return;
        long now = System.currentTimeMillis();
        // A delay of 1.5 gives 1500, so a trigger at time t is sent on the first tick at or after
        // t + 1500 ms.
        long delayMs = (long) (delay.getValue() * 1000.0);
        if (now - triggerTime >= delayMs) {
            mc.field_71439_g.func_71165_d(message.getValue());
            sent = true;
            // Clearing triggerTime stops further sends until onChat sees another trigger.
            triggerTime = -1;
        }
    }

    @Override
    public void renderHud(int x, int y) {
    }
}
