// Stand-in for the host (Minecraft): honeycomb, which waxes copper; holds the table of waxed forms.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class HoneycombItem extends Item {
    public static final Map<Block, Block> WAXABLES = new HashMap<>();

    public static Optional<BlockState> getWaxed(BlockState state) {
        Block waxed = WAXABLES.get(state.getBlock());
        return waxed == null ? Optional.empty() : Optional.of(waxed.withPropertiesOf(state));
    }

    /**
     * Waxes without the block change game event and level event that Minecraft also fires.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Optional<BlockState> waxed = getWaxed(context.getLevel().getBlockState(context.getClickedPos()));
        if (waxed.isEmpty()) return InteractionResult.PASS;
        context.getLevel().setBlock(context.getClickedPos(), waxed.get(), Block.UPDATE_ALL);
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
