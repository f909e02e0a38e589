// Stand-in for the host (Minecraft): saved data being written.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putString(String key, String value);
}
