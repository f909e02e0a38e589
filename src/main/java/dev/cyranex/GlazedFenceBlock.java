/*
 * Lets a plain fence hold a glass block. Its block state adds TINTED and GLASS_PRESENT, and a
 * GlassInStairEntity records which glass sits in it and along which axis. Random ticks, collision
 * and drops go to the wrapped fence's state as derived by CyraNex.copyStructure, with the glass's
 * shape and drops added on top. The entity survives changes to any glazed block, and on the server
 * a ticker calls refreshPaneConnections on it every tick.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FenceBlock;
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

public class GlazedFenceBlock extends FenceBlock implements EntityBlock, GlazedBlock {
    /**
     * This is the same property object the stair defines, so Placement can set
     * GlazedStairBlock.TINTED on a glazed fence without knowing its class.
     */
    public static final BooleanProperty TINTED = GlazedStairBlock.TINTED;
    /**
     * This is the plain fence being wrapped. It supplies the delegated ticks, collision and base
     * drops, and the pick-block item.
     */
    public final FenceBlock original;

    @Override
    public Block originalBlock() {
        return original;
    }

    public GlazedFenceBlock(FenceBlock original, BlockBehaviour.Properties properties) {
        super(properties);
        this.original = original;
        // A new glazed fence starts untinted and without glass, and Placement sets both values
        // when glass goes in.
        registerDefaultState(defaultBlockState().setValue(TINTED, false).setValue(GlazedStairBlock.GLASS_PRESENT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Both properties must be added here; calling setValue on a property the state lacks
        // throws IllegalArgumentException.
        builder.add(TINTED, GlazedStairBlock.GLASS_PRESENT);
    }

    @Override
    protected int getLightDampening(BlockState state) {
        // Tinted glass blocks light fully (15 is the maximum dampening). Otherwise the fence's
        // normal value applies.
        return state.getValue(TINTED) ? 15 : super.getLightDampening(state);
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        return !state.getValue(TINTED) && super.propagatesSkylightDown(state);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every glazed fence gets the entity, even before glass is added, so Placement finds it
        // right after setBlock.
        return new GlassInStairEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // keep pane connections current on the server
        return !level.isClientSide() && type == CyraNex.ENTITY_TYPE
                ? (worldValue, blockPosValue, stateValue, entity) -> {
                    // The cast is needed to reach refreshPaneConnections, and the call runs once
                    // per server tick for each glazed fence.
                    if (entity instanceof GlassInStairEntity glass) {
                        glass.refreshPaneConnections();
                    }
                }
                : null;
    }

    @Override
    protected boolean shouldChangedStateKeepBlockEntity(BlockState state) {
        // The glass entity is kept whenever the new state belongs to any glazed block, for example
        // when Placement sets a filled state on an already glazed fence. Changing to a non-glazed
        // block discards it.
        return state.getBlock() instanceof GlazedBlock;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // The block ticks randomly exactly when the matching plain-fence state would, and
        // randomTick forwards to that state.
        return CyraNex.copyStructure(state, original).isRandomlyTicking();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        CyraNex.copyStructure(state, original).randomTick(level, pos, random);
    }

    /**
     * The outline joins GlassGeometry.stairShape for this state with the glass shape. The glass
     * part is added only when an entity is present and reports filled(); otherwise, for example
     * before the entity exists, only the base shape is used.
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
        // the fence's own collision plus the glass
        VoxelShape fence = CyraNex.copyStructure(state, original).getCollisionShape(level, pos, context);
        // Unlike the outline, this does not check filled(), and with no entity it passes
        // Blocks.AIR as the glass.
        Block glass = level.getBlockEntity(pos) instanceof GlassInStairEntity entity ? entity.glass() : Blocks.AIR;
        return Shapes.or(fence, GlassGeometry.glassShape(state, glass, level, pos));
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block gives the plain fence item, not the glazed variant.
        return new ItemStack(original);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // the original fence's drops plus the glass, then the glazed state is restored in the builder
        List<ItemStack> drops = new ArrayList<>(CyraNex.copyStructure(state, original).getDrops(builder));
        // The glass's default-state drops are added only if the broken block's entity was filled.
        if (builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof GlassInStairEntity glass && glass.filled()) {
            drops.addAll(glass.glass().defaultBlockState().getDrops(builder));
        }
        // Calling getDrops on a state puts that state into the builder's BLOCK_STATE parameter.
        // After the two delegated calls the builder names the plain fence or the glass, so it is
        // pointed back at the glazed state.
        builder.withParameter(LootContextParams.BLOCK_STATE, state);
        return drops;
    }
}
