// Stand-in for the host (Forge), not part of the mod: base of every event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
