// Stand-in for the host (Minecraft): saved data being read.
package net.minecraft.world.level.storage;

public interface ValueInput {
    String getStringOr(String key, String fallback);
}
