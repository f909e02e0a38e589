/*
 * Checks how glazed blocks and glass meet their neighbours: a door set on a stair, fences beside
 * plain glass and beside a filled stair, and whether glass culls its face toward a glazed slab.
 * Each test gets its own level and north-facing player, because JUnit creates a new instance for
 * each test method.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeighbourTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(Direction.NORTH);

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    /**
     * x and y are fractions within the block, which works because POS sits at x 0. The hit lands
     * on the top face at mid z, and a y of 0.5 reaches only the lower step's height.
     */
    private InteractionResult useDoorOnStair(double x, double y) {
        ItemStack door = new ItemStack(Blocks.OAK_DOOR);
        return door.useOn(new UseOnContext(level, player, door, POS, Direction.UP, new Vec3(x, POS.getY() + y, 0.5)));
    }

    @Test
    void doorsStandOnlyOnAStairsUpperStepFacingAway() {
        level.setBlock(POS, Blocks.OAK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        // On a stair facing east the lower step is the west half, so a hit at x 0.25 and half
        // height is refused and leaves the space above empty.
        assertEquals(InteractionResult.FAIL, useDoorOnStair(0.25, 0.5));
        assertTrue(level.getBlockState(POS.above()).isAir());
        assertEquals(InteractionResult.SUCCESS, useDoorOnStair(0.75, 1.0));
        BlockState door = level.getBlockState(POS.above());
        // The door placed on the upper step faces west, away from the stair, and only that facing
        // may stand there: turned north it cannot survive.
        assertEquals(Direction.WEST, door.getValue(DoorBlock.FACING));
        assertTrue(door.canSurvive(level, POS.above()));
        assertFalse(door.setValue(DoorBlock.FACING, Direction.NORTH).canSurvive(level, POS.above()));
    }

    @Test
    void fencesNeverJoinGlassAndJoinGlazedBlocksAsTheirOriginals() {
        level.setBlock(POS, Blocks.GLASS.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(Host.arm(Host.place(level, POS.relative(Direction.NORTH), Blocks.OAK_FENCE), Direction.SOUTH));

        // The stair faces east: its back is its east face, its open front the west one.
        BlockPos stair = new BlockPos(8, 64, 0);
        Host.fill(level, stair, Blocks.OAK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.EAST), Blocks.GLASS);
        // A fence at the back gets a west arm reaching to the filled stair, while one at the open
        // front gets no east arm.
        assertTrue(Host.arm(Host.place(level, stair.relative(Direction.EAST), Blocks.OAK_FENCE), Direction.WEST));
        assertFalse(Host.arm(Host.place(level, stair.relative(Direction.WEST), Blocks.OAK_FENCE), Direction.EAST));
    }

    @Test
    void glassHidesItsFaceTowardAGlazedBlockOnlyWhenThatHoldsGlass() {
        BlockState glass = Blocks.GLASS.defaultBlockState();
        BlockState empty = CyraNex.ALL_VARIANTS.get(Blocks.OAK_SLAB).defaultBlockState();
        assertFalse(glass.skipRendering(empty, Direction.EAST));
        // Only the neighbour state goes into skipRendering, so the GLASS_PRESENT flag on that
        // state decides the culling. The twin's default state leaves the flag off.
        assertTrue(glass.skipRendering(empty.setValue(GlazedStairBlock.GLASS_PRESENT, true), Direction.EAST));
    }
}
