/*
 * Makes axe actions treat a GlazedBlock as its underlying block. Before
 * AxeItem.evaluateNewBlockState runs, a glazed state argument is swapped for the state
 * CyraNex.copyStructure builds from it and originalBlock(). Other states pass through unchanged.
 */
package dev.cyranex.mixin;

import dev.cyranex.GlazedBlock;
import dev.cyranex.CyraNex;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(AxeItem.class)
public class CopperActionsMixin {
    @ModifyVariable(method = "evaluateNewBlockState", at = @At("HEAD"), argsOnly = true)
    private BlockState source(BlockState original) {
        return original.getBlock() instanceof GlazedBlock glazed
            ? CyraNex.copyStructure(original, glazed.originalBlock()) : original;
    }
}
