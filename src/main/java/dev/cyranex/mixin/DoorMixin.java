/*
 * Lets doors stand on stair blocks, but only on the stair's top step, facing the direction
 * Placement.doorFacing gives for that stair. alignHinge redirects the facing read inside vanilla
 * placement and hinge logic. step then filters the state vanilla returns. support keeps a lower
 * half on a stair alive only while its facing still matches the stair.
 */
package dev.cyranex.mixin;

import dev.cyranex.GlassGeometry;
import dev.cyranex.Placement;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DoorBlock.class)
public class DoorMixin {
    /**
     * Both getStateForPlacement and getHinge read the player's horizontal direction, so
     * redirecting both keeps the facing and the hinge side derived from the same stair rather than
     * from where the player looks.
     */
    @Redirect(method = { "getStateForPlacement", "getHinge" }, at = @At(value = "INVOKE",
        target = "Lnet/minecraft/world/item/context/BlockPlaceContext;getHorizontalDirection()Lnet/minecraft/core/Direction;"))
    private Direction alignHinge(BlockPlaceContext context) {
        BlockState below = context.getLevel().getBlockState(context.getClickedPos().below());
        return below.getBlock() instanceof StairBlock ? Placement.doorFacing(below) : context.getHorizontalDirection();
    }

    @Inject(method = "getStateForPlacement", at = @At("RETURN"), cancellable = true)
    private void step(BlockPlaceContext context, CallbackInfoReturnable<BlockState> info) {
        BlockPos below = context.getClickedPos().below();
        BlockState supportState = context.getLevel().getBlockState(below);
        if (!(supportState.getBlock() instanceof StairBlock)) {
            return;
        }
        BlockState state = info.getReturnValue();
        if (state == null) {
            return;
        }
        // Only a click on an upward face is accepted. Placement.upperStep then checks that the hit
        // lies on the stair's raised step.
        if (context.getClickedFace() != Direction.UP) {
            info.setReturnValue(null);
            return;
        }
        if (!Placement.upperStep(supportState, context.getClickLocation(), below)) {
            info.setReturnValue(null);
            return;
        }
        // The hit is made local to the stair block. A hit below y 0.999 is not on the top surface:
        // a click at local y 0.5 on the lower tread is refused here.
        double localX = context.getClickLocation().x - below.getX();
        double localY = context.getClickLocation().y - below.getY();
        double localZ = context.getClickLocation().z - below.getZ();
        if (localY < 0.999) {
            info.setReturnValue(null);
            return;
        }
        var shape = GlassGeometry.stairShape(supportState, context.getLevel(), below);
        // The point is tested just under the block top, at 0.999, so it falls inside the stair's
        // shape only where a full-height step stands above that x and z.
        if (GlassGeometry.contains(shape, new double[] { localX, 0.999, localZ })) {
            info.setReturnValue(state.setValue(DoorBlock.FACING, Placement.doorFacing(supportState)));
            return;
        }
        info.setReturnValue(null);
    }

    @Inject(method = "canSurvive", at = @At("RETURN"), cancellable = true)
    private void support(BlockState state, LevelReader level, BlockPos position,
                         CallbackInfoReturnable<Boolean> info) {
        if (state.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER) {
            return;
        }
        BlockState below = level.getBlockState(position.below());
        if (below.getBlock() instanceof StairBlock) {
            // For any lower half resting on a stair, this replaces vanilla's survival answer. It
            // is true exactly when the door's FACING equals the stair's doorFacing, so a changed
            // stair makes it report false.
            info.setReturnValue(state.getValue(DoorBlock.FACING) == Placement.doorFacing(below));
        }
    }
}
