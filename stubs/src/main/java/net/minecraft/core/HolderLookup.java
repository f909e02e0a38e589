// Stand-in for the host (Minecraft): the registry lookups handed to saving code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
