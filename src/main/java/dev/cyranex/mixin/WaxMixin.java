/*
 * Makes honeycomb waxing look up a GlazedBlock as the structure state CyraNex.copyStructure
 * derives from it, by replacing the static getWaxed argument at its start. Other states reach
 * getWaxed unchanged.
 */
package dev.cyranex.mixin;

import dev.cyranex.GlazedBlock;
import dev.cyranex.CyraNex;

import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(HoneycombItem.class)
public class WaxMixin {
    @ModifyVariable(method = "getWaxed", at = @At("HEAD"), argsOnly = true)
    private static BlockState source(BlockState original) {
        return original.getBlock() instanceof GlazedBlock glazed
            ? CyraNex.copyStructure(original, glazed.originalBlock()) : original;
    }
}
