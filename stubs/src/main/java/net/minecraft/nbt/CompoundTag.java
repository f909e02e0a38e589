// Stand-in for the host (Minecraft): saved data as named strings, read and written as a value input and output.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) { values.put(key, value); }

    @Override
    public String getStringOr(String key, String fallback) { return values.getOrDefault(key, fallback); }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
