package dev.cyranex.mixin;

import dev.cyranex.Placement;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public class BlockItemMixin {
    /**
     * Glass used on a stair, slab or fence is set into it; any other use places the block as usual.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void glass(UseOnContext context, CallbackInfoReturnable<InteractionResult> info) {
        InteractionResult result = Placement.glass(context, ((BlockItem) (Object) this).getBlock());
        if (result != null) {
            info.setReturnValue(result);
        }
    }
}
