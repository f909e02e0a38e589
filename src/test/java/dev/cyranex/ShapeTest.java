/*
 * Checks the glazed blocks' shapes and links. A filled stair's outline and collision shapes cover
 * the glass as well as the stair, and a pane-filled fence follows its stored pane axis. Panes
 * beside a pane-filled slab join it both on placement and on neighbour update. One server tick
 * sets GLASS_PRESENT again after the entity is reloaded.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShapeTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    private boolean contains(VoxelShape shape, double x, double y, double z) {
        // Points are given in block-local coordinates from 0 to 1.
        return GlassGeometry.contains(shape, new double[] { x, y, z });
    }

    @Test
    void glazedShapesAreTheBlocksOwnPlusTheGlassOutsideIt() {
        Host.fill(level, POS, Blocks.OAK_STAIRS.defaultBlockState(), Blocks.GLASS);
        BlockState stair = level.getBlockState(POS);
        // The stair faces north, so the upper south quarter is open and holds glass.
        assertFalse(contains(Blocks.OAK_STAIRS.defaultBlockState().getShape(level, POS), 0.5, 0.75, 0.75));
        // The plain stair leaves this point empty, so the glazed outline and collision shapes must
        // hold it through the glass.
        assertTrue(contains(stair.getShape(level, POS), 0.5, 0.75, 0.75));
        assertTrue(contains(stair.getCollisionShape(level, POS), 0.5, 0.75, 0.75));

        BlockPos fencePos = new BlockPos(0, 68, 0);
        Host.fill(level, fencePos, Blocks.OAK_FENCE.defaultBlockState(), Blocks.GLASS_PANE);
        VoxelShape fence = level.getBlockState(fencePos).getCollisionShape(level, fencePos);
        // The fence post in the middle is kept alongside the pane.
        assertTrue(contains(fence, 0.5, 0.5, 0.5));
        // A lone pane follows the stored axis, Z for a fill from the east side.
        assertTrue(contains(fence, 0.5, 0.5, 0.02));
        assertTrue(contains(fence, 0.5, 0.5, 0.98));
        // A point near the west edge lies outside, so no pane runs along X.
        assertFalse(contains(fence, 0.02, 0.5, 0.5));
    }

    @Test
    void panesConnectToFilledBlocksOnPlacementAndOnNeighbourUpdate() {
        // A pane in the slab leaves its east and west faces open, so only the mod makes the panes beside connect.
        level.setBlock(POS, Blocks.OAK_SLAB.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(Host.arm(Host.place(level, POS.relative(Direction.EAST), Blocks.GLASS_PANE), Direction.WEST));
        Host.fill(level, POS, Blocks.OAK_SLAB.defaultBlockState(), Blocks.GLASS_PANE);
        // The pane placed earlier gains its west arm once the slab is filled, so filling updates
        // neighbours that are already in place.
        assertTrue(Host.arm(level.getBlockState(POS.relative(Direction.EAST)), Direction.WEST));
        assertTrue(Host.arm(Host.place(level, POS.relative(Direction.WEST), Blocks.GLASS_PANE), Direction.EAST));
    }

    @Test
    void oneServerTickMarksLoadedGlassAsPresent() {
        GlassInStairEntity entity = Host.fill(level, POS, Blocks.OAK_SLAB.defaultBlockState(), Blocks.GLASS);
        // The flag is cleared by hand and the entity is reloaded from its own save, so only the
        // tick can set the flag back from the loaded glass.
        level.setBlock(POS, level.getBlockState(POS).setValue(GlazedStairBlock.GLASS_PRESENT, false), Block.UPDATE_ALL);
        entity.loadWithComponents(entity.saveWithoutMetadata(level.registryAccess()));
        level.tick();
        assertTrue(level.getBlockState(POS).getValue(GlazedStairBlock.GLASS_PRESENT));
    }
}
