/*
 * Wraps a plain stair so it can hold a glass block, and defines the TINTED and GLASS_PRESENT
 * properties that the slab and fence variants reuse. A GlassInStairEntity stores the glass and its
 * pane axis. Ticks and base drops go to the wrapped stair's state as built by CyraNex.copyStair,
 * while shapes join GlassGeometry's stair shape with the glass when it is filled. A server ticker
 * keeps pane connections refreshed, and the entity survives changes between glazed blocks.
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
import net.minecraft.world.level.block.StairBlock;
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

public class GlazedStairBlock extends StairBlock implements EntityBlock, GlazedBlock {
    /**
     * Shared by all three glazed variants. True makes the block fully opaque to light.
     */
    public static final BooleanProperty TINTED = BooleanProperty.create("tinted");
    /**
     * Set to true by Placement once glass has been placed. The slab and fence reuse this same
     * object.
     */
    public static final BooleanProperty GLASS_PRESENT = BooleanProperty.create("glass_present");
    public final StairBlock original;

    @Override
    public Block originalBlock() {
        return original;
    }

    public GlazedStairBlock(StairBlock original, BlockBehaviour.Properties properties) {
        // StairBlock needs a base state, so the wrapped stair's default state is passed.
        super(original.defaultBlockState(), properties);
        this.original = original;
        // New glazed stairs carry no glass and no tint until Placement sets them.
        registerDefaultState(defaultBlockState().setValue(TINTED, false).setValue(GLASS_PRESENT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // super adds the stair's facing, half, shape and waterlogged properties, and these two are
        // added after them.
        builder.add(TINTED, GLASS_PRESENT);
    }

    @Override
    protected int getLightDampening(BlockState state) {
        // The value 15 blocks all light when tinted. Otherwise the stair's own dampening applies.
        return state.getValue(TINTED) ? 15 : super.getLightDampening(state);
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        // Skylight passes down only if untinted and the plain stair's rule allows it.
        return !state.getValue(TINTED) && super.propagatesSkylightDown(state);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each glazed stair gets the entity at creation, even while empty.
        return new GlassInStairEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // keep pane connections current on the server
        return !level.isClientSide() && type == CyraNex.ENTITY_TYPE
                ? (worldValue, blockPosValue, stateValue, entity) -> {
                    if (entity instanceof GlassInStairEntity glass) {
                        // This runs every server tick for each glazed stair. The client gets a
                        // null ticker.
                        glass.refreshPaneConnections();
                    }
                }
                : null;
    }

    @Override
    protected boolean shouldChangedStateKeepBlockEntity(BlockState state) {
        // The entity, and with it the glass, is kept whenever the stair changes to another glazed
        // state, such as a new stair shape or a filled state from Placement.
        return state.getBlock() instanceof GlazedBlock;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Ticking is decided by the plain stair's state derived through CyraNex.copyStair.
        return CyraNex.copyStair(state, original).isRandomlyTicking();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        CyraNex.copyStair(state, original).randomTick(level, pos, random);
    }

    private VoxelShape combined(BlockState state, BlockGetter level, BlockPos pos) {
        VoxelShape base = GlassGeometry.stairShape(state, level, pos);
        // The glass is unioned in only when an entity exists and reports filled(). Otherwise the
        // base GlassGeometry.stairShape stands alone.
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
        // Collision and outline are the same shape.
        return combined(state, level, pos);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block gives the plain stair item.
        return new ItemStack(original);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // the original stair's drops plus the glass, then the glazed state is restored in the builder
        List<ItemStack> drops = new ArrayList<>(CyraNex.copyStair(state, original).getDrops(builder));
        // Glass drops use the glass block's default state and are added only for a filled entity.
        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof GlassInStairEntity glass && glass.filled()) {
            drops.addAll(glass.glass().defaultBlockState().getDrops(builder));
        }
        // The delegated getDrops calls leave their own states in the builder's BLOCK_STATE, so the
        // glazed stair's state is put back.
        builder.withParameter(LootContextParams.BLOCK_STATE, state);
        return drops;
    }
}
