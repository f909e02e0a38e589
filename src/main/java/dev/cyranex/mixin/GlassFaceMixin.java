/*
 * Hides the face of a glass block, as judged by CyraNex.isGlass, wherever it touches a GlazedBlock
 * whose GLASS_PRESENT is true. It does this by making skipRendering answer true before any vanilla
 * check runs.
 */
package dev.cyranex.mixin;

import dev.cyranex.GlazedBlock;
import dev.cyranex.GlazedStairBlock;
import dev.cyranex.CyraNex;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class GlassFaceMixin {
    @Inject(method = "skipRendering", at = @At("HEAD"), cancellable = true)
    private void connectedGlass(BlockState neighbor, Direction direction, CallbackInfoReturnable<Boolean> info) {
        // The cast through Object reaches the mixin target's own state. GLASS_PRESENT comes from
        // GlazedStairBlock, so every GlazedBlock neighbour must carry that property, or getValue
        // throws.
        if (CyraNex.isGlass(((BlockState) (Object) this).getBlock()) && neighbor.getBlock() instanceof GlazedBlock
            && neighbor.getValue(GlazedStairBlock.GLASS_PRESENT)) {
            info.setReturnValue(true);
        }
    }
}
