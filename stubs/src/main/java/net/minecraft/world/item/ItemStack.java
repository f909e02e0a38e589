// Stand-in for the host (Minecraft): a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Block block) { this(block.asItem()); }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean isEmpty() { return count <= 0; }
    /**
     * Always shrinks the count, even for a creative player, whom Minecraft leaves untouched.
     */
    public void consume(int amount, Player player) { count -= amount; }
    public InteractionResult useOn(UseOnContext context) { return item.useOn(context); }

    @Override
    public String toString() { return count + " " + item; }
}
