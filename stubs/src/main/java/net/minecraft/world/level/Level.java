// Stand-in for the host (Minecraft): a level of blocks and block entities kept in maps; air elsewhere.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create();
    private final boolean clientSide;
    public Sound lastSound;
    public Event lastGameEvent;

    public record Sound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record Event(Player player, GameEvent event, BlockPos pos) {}

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() {}; }
    public List<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        states.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null && old.shouldChangedStateKeepBlockEntity(state)) {
            entity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock block) {
                entity = block.newBlockEntity(pos, state);
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        // Neighbour shapes follow this flag and no neighbour is notified; Minecraft notifies
        // neighbours under this flag and updates shapes unless the known-shape flag is set.
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) state.updateNeighbourShapes(this, pos, flags);
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    // Spawn protection is not kept in this stand-in.
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        lastSound = new Sound(player, pos, sound, source, volume, pitch);
    }

    public void gameEvent(Player player, GameEvent event, BlockPos pos) { lastGameEvent = new Event(player, event, pos); }
}
