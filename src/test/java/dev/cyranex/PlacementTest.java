/*
 * Checks what using a block item on a stair, slab or fence does. Glass used on an oak stair swaps
 * the stair for its glazed twin and keeps its facing and half. It also stores the glass and a pane
 * axis in the block entity, uses up one item and plays the glass place sound. Refused uses return
 * FAIL and change nothing, while sneaking or a non-glass item falls through to normal placement
 * next to the block.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlacementTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(Direction.NORTH);

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void glassUsedOnAStairSetsItIntoTheStairsTwin() {
        // The stair is waterlogged, top-half and facing south, so the checks below can tell that
        // facing and half carry over while the water does not.
        level.setBlock(POS, Blocks.OAK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.SOUTH)
                .setValue(StairBlock.HALF, Half.TOP).setValue(StairBlock.WATERLOGGED, true), Block.UPDATE_ALL);
        // The stack holds two items, so a count of 1 afterwards shows that exactly one was used
        // and the stack was not emptied.
        ItemStack glass = new ItemStack(Blocks.GLASS.asItem(), 2);

        assertEquals(InteractionResult.SUCCESS, Host.use(level, player, glass, POS, Direction.EAST));

        BlockState state = level.getBlockState(POS);
        assertSame(CyraNex.ALL_VARIANTS.get(Blocks.OAK_STAIRS), state.getBlock());
        assertEquals(Direction.SOUTH, state.getValue(StairBlock.FACING));
        assertEquals(Half.TOP, state.getValue(StairBlock.HALF));
        assertFalse(state.getValue(GlazedStairBlock.TINTED));
        assertTrue(state.getValue(GlazedStairBlock.GLASS_PRESENT));
        assertFalse(state.getValue(StairBlock.WATERLOGGED));
        GlassInStairEntity entity = (GlassInStairEntity) level.getBlockEntity(POS);
        assertSame(Blocks.GLASS, entity.glass());
        assertEquals(Direction.Axis.Z, entity.paneAxis());
        assertEquals(1, glass.getCount());
        // The level keeps the last sound played in lastSound; the fill uses the glass place sound
        // at pitch 0.8.
        assertEquals(SoundType.GLASS.getPlaceSound(), level.lastSound.sound());
        assertEquals(0.8F, level.lastSound.pitch());
    }

    @Test
    void refusedUsesFailAndOtherUsesPlaceTheBlockBeside() {
        level.setBlock(POS, Blocks.OAK_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE), Block.UPDATE_ALL);
        // Glass used on a double slab is refused with FAIL rather than being placed beside it.
        assertEquals(InteractionResult.FAIL, Host.use(level, player, new ItemStack(Blocks.GLASS), POS, Direction.EAST));

        Host.fill(level, POS, Blocks.OAK_FENCE.defaultBlockState(), Blocks.GLASS_PANE);
        // A fence that is already filled refuses more glass and keeps the pane it holds.
        assertEquals(InteractionResult.FAIL, Host.use(level, player, new ItemStack(Blocks.GLASS), POS, Direction.EAST));
        assertSame(Blocks.GLASS_PANE, ((GlassInStairEntity) level.getBlockEntity(POS)).glass());

        level.setBlock(POS, Blocks.OAK_STAIRS.defaultBlockState(), Block.UPDATE_ALL);
        player.setMayBuild(false);
        // A player who may not build is refused, and the stair stays plain. The flag is set back
        // before the next case, which would otherwise fail for this reason.
        assertEquals(InteractionResult.FAIL, Host.use(level, player, new ItemStack(Blocks.GLASS), POS, Direction.EAST));
        assertSame(Blocks.OAK_STAIRS, level.getBlockState(POS).getBlock());

        player.setMayBuild(true);
        player.setShiftKeyDown(true);
        // Sneaking skips the fill, so the glass is placed in the space east of the stair, as with
        // any block.
        assertEquals(InteractionResult.SUCCESS, Host.use(level, player, new ItemStack(Blocks.GLASS), POS, Direction.EAST));
        assertSame(Blocks.GLASS, level.getBlockState(POS.relative(Direction.EAST)).getBlock());
        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.SUCCESS, Host.use(level, player, new ItemStack(Blocks.STONE), POS, Direction.UP));
        assertSame(Blocks.STONE, level.getBlockState(POS.above()).getBlock());
        assertSame(Blocks.OAK_STAIRS, level.getBlockState(POS).getBlock());
    }
}
