/*
 * Recomputes the horizontal connections of pane blocks accepted by CyraNex.isGlass, using
 * GlassGeometry.paneConnects instead of vanilla's result. connectPlacement rewrites the four
 * horizontal sides once the placement state is built. connectUpdate rewrites only the side that
 * changed when a neighbour update arrives. Other IronBarsBlock states are left as vanilla makes
 * them.
 */
package dev.cyranex.mixin;

import dev.cyranex.GlassGeometry;
import dev.cyranex.CyraNex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IronBarsBlock.class)
public class PaneMixin {
    @Inject(method = "getStateForPlacement", at = @At("RETURN"), cancellable = true)
    private void connectPlacement(BlockPlaceContext context, CallbackInfoReturnable<BlockState> info) {
        BlockState state = info.getReturnValue();
        // A null return means placement was refused, so there is nothing to adjust.
        if (state == null) {
            return;
        }
        if (!CyraNex.isGlass(state.getBlock())) {
            return;
        }
        // Every horizontal side is overwritten, including sides vanilla already set, so
        // paneConnects alone decides each connection. The neighbour position is passed rather than
        // its state, and paneConnects reads the level itself.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos position = context.getClickedPos().relative(direction);
            boolean connects = GlassGeometry.paneConnects(state.getBlock(), context.getLevel(), position, direction);
            state = state.setValue(IronBarsBlock.PROPERTY_BY_DIRECTION.get(direction), connects);
        }
        info.setReturnValue(state);
    }

    @Inject(method = "updateShape", at = @At("RETURN"), cancellable = true)
    private void connectUpdate(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos position,
                               Direction direction, BlockPos neighbor, BlockState other, RandomSource random,
                               CallbackInfoReturnable<BlockState> info) {
        // Vertical updates are skipped because PROPERTY_BY_DIRECTION holds only horizontal sides.
        // The other three sides keep whatever the vanilla return value already holds.
        if (!direction.getAxis().isHorizontal() || !CyraNex.isGlass(state.getBlock())) {
            return;
        }
        boolean connects = GlassGeometry.paneConnects(state.getBlock(), level, neighbor, direction);
        info.setReturnValue(info.getReturnValue().setValue(IronBarsBlock.PROPERTY_BY_DIRECTION.get(direction), connects));
    }
}
