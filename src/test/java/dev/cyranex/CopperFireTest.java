/*
 * Checks that glazed twins keep the behaviour of the block they replace. A random tick, an axe and
 * a honeycomb must each leave a glazed exposed cut-copper stair in the same state as a plain one.
 * Fire must be able to burn a glazed oak stair but not a glazed cut-copper stair. Host.start runs
 * once, before any test looks up a block in the registry.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CopperFireTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    // What the action leaves on a glazed exposed cut-copper stair, and on the plain one.
    private static void assertSameAsOriginal(BiConsumer<ServerLevel, BlockPos> action) {
        BlockState stair = Host.block("exposed_cut_copper_stairs").defaultBlockState().setValue(StairBlock.FACING, Direction.EAST);
        ServerLevel glazed = new ServerLevel();
        Host.fill(glazed, POS, stair, Blocks.GLASS);
        // Without this check a failed fill would leave two plain stairs, and the comparison below
        // would pass trivially.
        assertTrue(glazed.getBlockState(POS).getBlock() instanceof GlazedBlock);
        ServerLevel plain = new ServerLevel();
        plain.setBlock(POS, stair, Block.UPDATE_ALL);
        action.accept(glazed, POS);
        action.accept(plain, POS);
        // The state left in the glazed level must equal the one left in the plain level. The next
        // line requires the plain stair to have changed, so an action that does nothing cannot
        // pass.
        assertEquals(plain.getBlockState(POS), glazed.getBlockState(POS));
        assertFalse(plain.getBlockState(POS).equals(stair));
    }

    @Test
    void glazedCopperWeathersScrapesAndWaxesAsItsOriginal() {
        assertSameAsOriginal((level, pos) -> {
            // The host random-ticks only states that report ticking, so the twin has to say so or
            // it would never weather.
            assertTrue(level.getBlockState(pos).isRandomlyTicking());
            level.getBlockState(pos).randomTick(level, pos, RandomSource.create());
        });
        assertSameAsOriginal((level, pos) -> Host.use(level, new Player(Direction.NORTH), new ItemStack(new AxeItem()), pos, Direction.UP));
        assertSameAsOriginal((level, pos) -> Host.use(level, new Player(Direction.NORTH), new ItemStack(new HoneycombItem()), pos, Direction.UP));
    }

    @Test
    void glazedWoodBurnsAndGlazedCopperDoesNot() {
        FireBlock fire = (FireBlock) Blocks.FIRE;
        assertTrue(fire.canBurn(CyraNex.ALL_VARIANTS.get(Blocks.OAK_STAIRS).defaultBlockState()));
        assertFalse(fire.canBurn(CyraNex.ALL_VARIANTS.get(Host.block("cut_copper_stairs")).defaultBlockState()));
    }
}
