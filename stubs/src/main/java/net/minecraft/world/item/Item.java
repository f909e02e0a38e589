// Stand-in for the host (Minecraft): an item, which does nothing when used on a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
}
