// Stand-in for the host (Minecraft): the parameters of a loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LootParams {
    public static class Builder {
        private final Map<LootContextParams.Key<?>, Object> params = new HashMap<>();

        // Drops here need no level, so it is not kept.
        public Builder(ServerLevel level) {}

        public <T> Builder withParameter(LootContextParams.Key<T> key, T value) {
            params.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParams.Key<T> key) { return (T) params.get(key); }
    }
}
