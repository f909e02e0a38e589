/*
 * Checks registration after start. The named stairs, slabs and fences each have a twin of the
 * expected class under CyraNex.id with a minecraft/ path, and the copper ones use the weathering
 * classes. The block entity type is registered as glass_in_stair, accepts every twin, and there
 * are 19 twins in all.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    private static Block twin(String path) {
        return BuiltInRegistries.BLOCK.getValue(CyraNex.id("minecraft/" + path));
    }

    @Test
    void everyStairSlabAndFenceGetsItsGlazedTwin() {
        assertInstanceOf(GlazedStairBlock.class, twin("oak_stairs"));
        assertInstanceOf(GlazedSlabBlock.class, twin("oak_slab"));
        assertInstanceOf(GlazedFenceBlock.class, twin("oak_fence"));
        assertInstanceOf(WeatheringGlazedStair.class, twin("cut_copper_stairs"));
        assertInstanceOf(WeatheringGlazedSlab.class, twin("exposed_cut_copper_slab"));
        assertEquals(CyraNex.id("glass_in_stair"), BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(CyraNex.ENTITY_TYPE));
        for (Block twin : CyraNex.ALL_VARIANTS.values()) {
            assertTrue(CyraNex.ENTITY_TYPE.isValid(twin.defaultBlockState()), twin.toString());
        }
        // This pins the count, so adding or dropping a source block must change this test.
        assertEquals(19, CyraNex.ALL_VARIANTS.size());
    }
}
