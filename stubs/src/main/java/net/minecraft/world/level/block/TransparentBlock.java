// Stand-in for the host (Minecraft): a see-through full block such as glass, which hides its faces toward the same block.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class TransparentBlock extends Block {
    public TransparentBlock(Properties properties) { super(properties); }

    @Override
    protected boolean skipRendering(BlockState state, BlockState neighbor, Direction direction) { return neighbor.is(this); }
}
