// Stand-in for the host (Minecraft): a block being placed beside the clicked one, on the clicked side.
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getItemInHand(), context.getClickedPos().relative(context.getClickedFace()),
                context.getClickedFace(), context.getClickLocation());
    }
}
