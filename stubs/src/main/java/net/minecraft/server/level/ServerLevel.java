// Stand-in for the host (Minecraft): the server's level, which ticks block entities and copies changes to a paired client level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private Level client;

    public ServerLevel() { super(false); }

    public void pair(Level client) { this.client = client; }

    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity entity : blockEntities()) {
            BlockState state = getBlockState(entity.getBlockPos());
            if (getBlockEntity(entity.getBlockPos()) != entity || !(state.getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) entity.getType());
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
        }
    }

    /**
     * Copies the new state and the block entity's update tag straight into the paired client
     * level; Minecraft sends packets to tracking players instead.
     */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client == null) return;
        client.setBlock(pos, newState, Block.UPDATE_ALL);
        BlockEntity entity = getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = entity == null ? null : entity.getUpdatePacket();
        if (packet != null && client.getBlockEntity(pos) != null) client.getBlockEntity(pos).loadWithComponents(packet.getTag());
    }
}
