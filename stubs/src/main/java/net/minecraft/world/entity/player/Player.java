// Stand-in for the host (Minecraft): a player, with a facing, sneaking and whether it may build.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Direction facing;
    private boolean shiftKeyDown;
    private boolean mayBuild = true;

    public Player(Direction facing) { this.facing = facing; }

    public Direction getDirection() { return facing; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public void setMayBuild(boolean mayBuild) { this.mayBuild = mayBuild; }

    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return mayBuild; }
}
