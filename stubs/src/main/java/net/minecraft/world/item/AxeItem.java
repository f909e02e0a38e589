// Stand-in for the host (Minecraft): an axe, which scrapes copper back a stage or takes its wax off.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
    /**
     * Changes the block with no sound, level event or axe damage; Minecraft also plays the scrape
     * or wax-off sound and damages the axe.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Optional<BlockState> changed = evaluateNewBlockState(level, pos, context.getPlayer(), level.getBlockState(pos));
        if (changed.isEmpty()) return InteractionResult.PASS;
        level.setBlock(pos, changed.get(), Block.UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }

    private Optional<BlockState> evaluateNewBlockState(Level level, BlockPos pos, Player player, BlockState state) {
        Optional<BlockState> previous = WeatheringCopper.getPrevious(state);
        if (previous.isPresent()) return previous;
        for (Map.Entry<Block, Block> waxed : HoneycombItem.WAXABLES.entrySet()) {
            if (state.is(waxed.getValue())) return Optional.of(waxed.getKey().withPropertiesOf(state));
        }
        return Optional.empty();
    }
}
