/*
 * Lets a plain slab hold a glass block, using the stair's TINTED and GLASS_PRESENT properties plus
 * a GlassInStairEntity that stores the glass. Random ticks and base drops come from the wrapped
 * slab's state as built by CyraNex.copyStructure. The outline and collision shapes both come from
 * GlassGeometry, with the glass shape added when the entity is filled. A server-side ticker
 * refreshes the entity's pane connections every tick, and the entity survives state changes
 * between glazed blocks.
 */
package dev.cyranex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GlazedSlabBlock extends SlabBlock implements EntityBlock, GlazedBlock {
    // share tinted/glass_present with the stair
    public static final BooleanProperty TINTED = GlazedStairBlock.TINTED;
    /**
     * This is the plain slab being wrapped. It supplies ticking, base drops and the pick-block
     * item.
     */
    public final SlabBlock original;

    @Override
    public Block originalBlock() {
        return original;
    }

    public GlazedSlabBlock(SlabBlock original, BlockBehaviour.Properties properties) {
        super(properties);
        this.original = original;
        // Glazed slabs start with no glass and untinted. Placement turns on GLASS_PRESENT and sets
        // TINTED when glass is added.
        registerDefaultState(defaultBlockState().setValue(TINTED, false).setValue(GlazedStairBlock.GLASS_PRESENT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The slab's own properties come first from super, and these two are added so that
        // setValue on them works.
        builder.add(TINTED, GlazedStairBlock.GLASS_PRESENT);
    }

    @Override
    protected int getLightDampening(BlockState state) {
        // Tinted glass gives full light dampening of 15. Plain glass leaves the slab's usual
        // value.
        return state.getValue(TINTED) ? 15 : super.getLightDampening(state);
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        // Skylight passes only when the slab is untinted and the slab's own rule also allows it.
        return !state.getValue(TINTED) && super.propagatesSkylightDown(state);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity is created with the block, before any glass, so Placement's check after
        // setBlock succeeds.
        return new GlassInStairEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // keep pane connections current on the server
        return !level.isClientSide() && type == CyraNex.ENTITY_TYPE
                ? (worldValue, blockPosValue, stateValue, entity) -> {
                    // On the client, or for another entity type, no ticker is returned. Here each
                    // glazed slab's entity is refreshed every server tick.
                    if (entity instanceof GlassInStairEntity glass) {
                        glass.refreshPaneConnections();
                    }
                }
                : null;
    }

    @Override
    protected boolean shouldChangedStateKeepBlockEntity(BlockState state) {
        // The entity stays when the slab's state changes into any glazed block, so stored glass is
        // not lost. It is dropped only when the new block is not glazed.
        return state.getBlock() instanceof GlazedBlock;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Ticking is decided by the equivalent plain-slab state, and the next method forwards the
        // tick to it.
        return CyraNex.copyStructure(state, original).isRandomlyTicking();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        CyraNex.copyStructure(state, original).randomTick(level, pos, random);
    }

    /**
     * The glass shape is added only when an entity is present and reports filled(). An empty
     * glazed slab keeps just the GlassGeometry.stairShape result.
     */
    private VoxelShape combined(BlockState state, BlockGetter level, BlockPos pos) {
        VoxelShape base = GlassGeometry.stairShape(state, level, pos);
        return level.getBlockEntity(pos) instanceof GlassInStairEntity glass && glass.filled()
                ? Shapes.or(base, GlassGeometry.glassShape(state, glass.glass(), level, pos))
                : base;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return combined(state, level, pos);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision equals the outline, glass included when filled.
        return combined(state, level, pos);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block returns the plain slab item.
        return new ItemStack(original);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // the original slab's drops plus the glass, then the glazed state is restored in the builder
        List<ItemStack> drops = new ArrayList<>(CyraNex.copyStructure(state, original).getDrops(builder));
        // The glass's own default-state drops are added only when the entity held glass at break
        // time.
        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof GlassInStairEntity glass && glass.filled()) {
            drops.addAll(glass.glass().defaultBlockState().getDrops(builder));
        }
        // Both delegated getDrops calls write their own state into BLOCK_STATE on this builder, so
        // it is set back to the glazed slab's state.
        builder.withParameter(LootContextParams.BLOCK_STATE, state);
        return drops;
    }
}
