// Stand-in for the host (Minecraft): a copper stair that weathers on each random tick.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class WeatheringCopperStairBlock extends StairBlock implements WeatheringCopper {
    private final WeatherState age;

    public WeatheringCopperStairBlock(WeatherState age, BlockState baseState, Properties properties) {
        super(baseState, properties);
        this.age = age;
    }

    @Override
    public WeatherState getAge() { return age; }

    @Override
    protected boolean isRandomlyTicking(BlockState state) { return NEXT_BY_BLOCK.containsKey(this); }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Ignores the random source, so each random tick weathers; Minecraft weathers only by
        // chance.
        WeatheringCopper.weather(state, level, pos);
    }
}
