/*
 * Changes which neighbours a fence connects to. Blocks accepted by CyraNex.isGlass never get a
 * connection. A GlazedBlock is judged as the structure state that CyraNex.copyStructure builds
 * from it and originalBlock().
 */
package dev.cyranex.mixin;

import dev.cyranex.GlazedBlock;
import dev.cyranex.CyraNex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FenceBlock.class)
public class FenceMixin {
    @Inject(method = "connectsTo", at = @At("HEAD"), cancellable = true)
    private void structuralConnections(BlockState neighbor, boolean sturdy, Direction direction,
                                       CallbackInfoReturnable<Boolean> info) {
        if (CyraNex.isGlass(neighbor.getBlock())) {
            info.setReturnValue(false);
            return;
        }
        if (neighbor.getBlock() instanceof GlazedBlock glazed) {
            BlockState structure = CyraNex.copyStructure(neighbor, glazed.originalBlock());
            // Calling connectsTo again with the derived state reuses vanilla's rules. Its
            // sturdiness is computed against EmptyBlockGetter at BlockPos.ZERO, so only that
            // state's own shape decides it.
            info.setReturnValue(((FenceBlock) (Object) this).connectsTo(structure,
                structure.isFaceSturdy(EmptyBlockGetter.INSTANCE, BlockPos.ZERO, direction), direction));
        }
    }
}
