/*
 * Copper slab variant that reports the weathering age of the copper slab it was built from, which
 * CyraNex only creates when that slab is WeatheringCopper.
 */
package dev.cyranex;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class WeatheringGlazedSlab extends GlazedSlabBlock implements WeatheringCopper {

    public WeatheringGlazedSlab(SlabBlock original, BlockBehaviour.Properties properties) {
        super(original, properties);
    }

    @Override
    public WeatherState getAge() {
        return ((WeatheringCopper) this.original).getAge();
    }
}
