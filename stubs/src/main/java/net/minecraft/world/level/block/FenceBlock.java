// Stand-in for the host (Minecraft): a fence, joining other fences and sturdy faces.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class FenceBlock extends CrossCollisionBlock {
    public FenceBlock(Properties properties) { super(4, properties); }

    public boolean connectsTo(BlockState state, boolean sturdy, Direction direction) {
        return state.getBlock() instanceof FenceBlock || sturdy;
    }

    @Override
    protected boolean attaches(BlockState neighbor, boolean sturdy, Direction face) { return connectsTo(neighbor, sturdy, face); }
}
