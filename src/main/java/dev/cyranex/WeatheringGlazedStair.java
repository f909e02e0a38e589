/*
 * Copper stair variant that reports the weathering age of the copper stair it wraps; CyraNex only
 * builds it for stairs that implement WeatheringCopper.
 */
package dev.cyranex;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class WeatheringGlazedStair extends GlazedStairBlock implements WeatheringCopper {

    public WeatheringGlazedStair(StairBlock original, BlockBehaviour.Properties properties) {
        super(original, properties);
    }

    @Override
    public WeatherState getAge() {
        return ((WeatheringCopper) this.original).getAge();
    }
}
