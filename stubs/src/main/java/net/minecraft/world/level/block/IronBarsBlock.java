// Stand-in for the host (Minecraft): iron bars and glass panes, joining each other and sturdy faces.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;

public class IronBarsBlock extends CrossCollisionBlock {
    public IronBarsBlock(Properties properties) { super(2, properties); }

    /**
     * Any sturdy face or other bars attach here; the game also joins walls and skips excepted
     * blocks even when they are sturdy.
     */
    public final boolean attachsTo(BlockState state, boolean sturdy) {
        return state.getBlock() instanceof IronBarsBlock || sturdy;
    }

    @Override
    protected boolean attaches(BlockState neighbor, boolean sturdy, Direction face) { return attachsTo(neighbor, sturdy); }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) { return super.getStateForPlacement(context); }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighbor, RandomSource random) {
        return super.updateShape(state, level, ticks, pos, direction, neighborPos, neighbor, random);
    }

    @Override
    protected boolean skipRendering(BlockState state, BlockState neighbor, Direction direction) { return neighbor.is(this); }
}
