// Stand-in for the host (Minecraft): copper that weathers stage by stage, with the table of next stages.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper {
    Map<Block, Block> NEXT_BY_BLOCK = new HashMap<>();

    WeatherState getAge();

    static Optional<BlockState> getPrevious(BlockState state) {
        for (Map.Entry<Block, Block> entry : NEXT_BY_BLOCK.entrySet()) {
            if (state.is(entry.getValue())) return Optional.of(entry.getKey().withPropertiesOf(state));
        }
        return Optional.empty();
    }

    // The block at pos moves on to the stage after the given state's.
    static void weather(BlockState state, ServerLevel level, BlockPos pos) {
        Block next = NEXT_BY_BLOCK.get(state.getBlock());
        if (next != null) level.setBlock(pos, next.withPropertiesOf(state), Block.UPDATE_ALL);
    }

    enum WeatherState { UNAFFECTED, EXPOSED, WEATHERED, OXIDIZED }
}
