/*
 * Records which glass block fills its host block, and the axis that a lone pane follows. setGlass
 * validates the glass, syncs it to clients and triggers refreshPaneConnections. On the server,
 * refreshPaneConnections marks the block state as glazed, recomputes fence arms and makes the
 * neighbors update their shapes. The refreshConnections flag limits that work to once per change
 * or load. The glass and axis are saved, loaded and sent to clients in the update tag.
 */
package dev.cyranex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// Stores the glass block filled into this block and the axis a lone pane follows.
public final class GlassInStairEntity extends BlockEntity {

    /**
     * Air means empty, so filled() returns false.
     */
    private Block glass = Blocks.AIR;
    /**
     * Starts true, so the first refresh after creation runs.
     */
    private boolean refreshConnections = true;
    private Direction.Axis paneAxis = Direction.Axis.X;

    // The axis a lone pane connects along (X or Z).
    public Direction.Axis paneAxis() {
        return this.paneAxis;
    }

    public void setPaneAxis(Direction.Axis axis) {
        // Any axis other than Z, including Y, is stored as X.
        this.paneAxis = axis == Direction.Axis.Z ? Direction.Axis.Z : Direction.Axis.X;
        this.setChanged();
    }

    public GlassInStairEntity(BlockPos pos, BlockState state) {
        super(CyraNex.ENTITY_TYPE, pos, state);
    }

    public Block glass() {
        return this.glass;
    }

    public boolean filled() {
        return CyraNex.isGlass(this.glass);
    }

    public void setGlass(Block block) {
        // Only glass can be set, so this method cannot empty the block.
        if (!CyraNex.isGlass(block)) throw new IllegalArgumentException("Invalid stair glass");
        this.glass = block;
        this.setChanged();
        this.refreshConnections = true;
        // Without a level the glass is only stored, and the pending flag waits for a later
        // refresh.
        if (this.level != null) {
            // Pushes the new block-entity data to clients.
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
            this.refreshPaneConnections();
        }
    }

    public void refreshPaneConnections() {
        // The flag is cleared before any setBlock call, so a refresh triggered while this one runs
        // returns early.
        if (!this.refreshConnections || this.level == null || this.level.isClientSide() || !this.filled()) return;
        this.refreshConnections = false;
        // Mark the block state as holding glass.
        BlockState state = this.getBlockState();
        if (state.hasProperty(GlazedStairBlock.GLASS_PRESENT) && !state.getValue(GlazedStairBlock.GLASS_PRESENT)) {
            this.level.setBlock(this.worldPosition, state.setValue(GlazedStairBlock.GLASS_PRESENT, true), Block.UPDATE_ALL);
        }
        // Fences recompute their connections from the neighbors.
        if (this.getBlockState().getBlock() instanceof GlazedFenceBlock) {
            // The fence state is written back only when the recomputed state differs.
            BlockState fence = Block.updateFromNeighbourShapes(this.getBlockState(), this.level, this.worldPosition);
            if (fence != this.getBlockState()) this.level.setBlock(this.worldPosition, fence, Block.UPDATE_ALL);
        }
        // Neighbors recompute their shapes, so adjacent panes and fences can see the new glass.
        this.getBlockState().updateNeighbourShapes(this.level, this.worldPosition, Block.UPDATE_ALL);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Stores the glass as its registry id string.
        output.putString("glass", BuiltInRegistries.BLOCK.getKey(this.glass).toString());
        output.putString("pane_axis", this.paneAxis.getName());
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing or unparsable id loads as air.
        Identifier id = Identifier.tryParse(input.getStringOr("glass", "minecraft:air"));
        Block block = id == null ? Blocks.AIR : BuiltInRegistries.BLOCK.getValue(id);
        // A stored block that is not glass loads as empty.
        this.glass = CyraNex.isGlass(block) ? block : Blocks.AIR;
        // Marks connections for a recompute after loading.
        this.refreshConnections = true;
        // Any value other than "z" gives X.
        this.paneAxis = input.getStringOr("pane_axis", "x").equals("z") ? Direction.Axis.Z : Direction.Axis.X;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients receive the full saved data, both glass and axis, which is what the mesh cache
        // keys on.
        return this.saveWithoutMetadata(registries);
    }
}
