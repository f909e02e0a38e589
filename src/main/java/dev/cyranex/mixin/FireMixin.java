/*
 * Makes fire look up burn and ignite odds for a GlazedBlock using the structure state
 * CyraNex.copyStructure derives, rather than the glazed state. The full descriptors select the
 * BlockState overloads of both methods.
 */
package dev.cyranex.mixin;

import dev.cyranex.GlazedBlock;
import dev.cyranex.CyraNex;

import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(FireBlock.class)
public class FireMixin {
    @ModifyVariable(method = { "getBurnOdds(Lnet/minecraft/world/level/block/state/BlockState;)I",
            "getIgniteOdds(Lnet/minecraft/world/level/block/state/BlockState;)I" }, at = @At("HEAD"), argsOnly = true)
    private BlockState source(BlockState original) {
        return original.getBlock() instanceof GlazedBlock glazed
            ? CyraNex.copyStructure(original, glazed.originalBlock()) : original;
    }
}
