// Stand-in for the host (Forge), not part of the mod: handed to a mod's init handler.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
