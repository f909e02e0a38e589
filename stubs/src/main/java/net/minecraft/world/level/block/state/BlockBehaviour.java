// Stand-in for the host (Minecraft): what every block does by default, its settings, and the state that hands on to it.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public abstract Item asItem();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

    /**
     * Always the outline shape here, because these Properties have no setting for a block without
     * collision; Minecraft gives such blocks an empty collision shape.
     */
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    protected VoxelShape getOcclusionShape(BlockState state) {
        return getShape(state, EmptyBlockGetter.INSTANCE, BlockPos.ZERO, CollisionContext.empty());
    }

    private boolean fullOccluding(BlockState state) {
        return properties.canOcclude && covers(getOcclusionShape(state), Shapes.block());
    }

    protected int getLightDampening(BlockState state) { return fullOccluding(state) ? 15 : 0; }
    protected boolean propagatesSkylightDown(BlockState state) { return !fullOccluding(state); }
    protected SoundType getSoundType(BlockState state) { return properties.soundType; }
    /**
     * Always one item of asItem(), whatever the builder holds; Minecraft rolls the block's loot
     * table instead.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) { return List.of(new ItemStack(asItem())); }

    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(asItem());
    }

    /**
     * Fixed false, as these Properties have no random-ticks setting; in Minecraft the answer comes
     * from the block's properties.
     */
    protected boolean isRandomlyTicking(BlockState state) { return false; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected boolean skipRendering(BlockState state, BlockState neighbor, Direction direction) { return false; }
    protected boolean shouldChangedStateKeepBlockEntity(BlockState state) { return false; }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighbor, RandomSource random) {
        return state;
    }

    private static boolean covers(VoxelShape shape, VoxelShape area) {
        return Shapes.join(area, shape, BooleanOp.ONLY_FIRST).isEmpty();
    }

    public static class Properties {
        /**
         * Nothing here checks that id was set; Minecraft's block constructor throws when it is
         * missing.
         */
        ResourceKey<Block> id;
        boolean canOcclude = true;
        SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.id = block.properties.id;
            copy.canOcclude = block.properties.canOcclude;
            copy.soundType = block.properties.soundType;
            return copy;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        // Shapes are worked out on every call here, so this needs no flag.
        public Properties dynamicShape() { return this; }
    }

    public abstract static class BlockStateBase {
        private final Block owner;
        private final Map<Property<?>, Comparable<?>> values;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            this.owner = owner;
            this.values = values;
        }

        private BlockState asState() { return (BlockState) this; }
        private BlockBehaviour behaviour() { return owner; }

        public Block getBlock() { return owner; }
        public boolean is(Block block) { return owner == block; }
        public boolean isAir() { return owner instanceof AirBlock; }
        public List<Property<?>> getProperties() { return List.copyOf(values.keySet()); }
        public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T getValue(Property<T> property) {
            if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
            return (T) values.get(property);
        }

        /**
         * Any value is accepted, even one the property does not list; Minecraft throws for a value
         * outside the possible values.
         */
        public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
            if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
            return with(property, value);
        }

        /**
         * Each change makes a new state object, so states here must be compared with equals;
         * Minecraft keeps one shared instance per state.
         */
        BlockState with(Property<?> property, Comparable<?> value) {
            Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
            changed.put(property, value);
            return new BlockState(owner, changed);
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) { return behaviour().getShape(asState(), level, pos, context); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return behaviour().getCollisionShape(asState(), level, pos, context);
        }

        public boolean canOcclude() { return owner.properties.canOcclude; }
        public VoxelShape getOcclusionShape() { return canOcclude() ? behaviour().getOcclusionShape(asState()) : Shapes.empty(); }

        // Sturdy when the collision shape fills the one-pixel layer along that whole face.
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
            double lo = 1.0 / 16, hi = 15.0 / 16;
            VoxelShape layer = switch (direction) {
                case DOWN -> Shapes.box(0, 0, 0, 1, lo, 1);
                case UP -> Shapes.box(0, hi, 0, 1, 1, 1);
                case NORTH -> Shapes.box(0, 0, 0, 1, 1, lo);
                case SOUTH -> Shapes.box(0, 0, hi, 1, 1, 1);
                case WEST -> Shapes.box(0, 0, 0, lo, 1, 1);
                case EAST -> Shapes.box(hi, 0, 0, 1, 1, 1);
            };
            return covers(getCollisionShape(level, pos), layer);
        }

        public int getLightDampening() { return behaviour().getLightDampening(asState()); }
        public boolean propagatesSkylightDown() { return behaviour().propagatesSkylightDown(asState()); }
        public SoundType getSoundType() { return behaviour().getSoundType(asState()); }

        public List<ItemStack> getDrops(LootParams.Builder builder) {
            return behaviour().getDrops(asState(), builder.withParameter(LootContextParams.BLOCK_STATE, asState()));
        }

        public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
            return behaviour().getCloneItemStack(level, pos, asState(), includeData);
        }

        public boolean isRandomlyTicking() { return behaviour().isRandomlyTicking(asState()); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { behaviour().randomTick(asState(), level, pos, random); }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return behaviour().canSurvive(asState(), level, pos); }
        public boolean skipRendering(BlockState neighbor, Direction direction) { return behaviour().skipRendering(asState(), neighbor, direction); }
        public boolean shouldChangedStateKeepBlockEntity(BlockState state) { return behaviour().shouldChangedStateKeepBlockEntity(state); }

        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                BlockPos neighborPos, BlockState neighbor, RandomSource random) {
            return behaviour().updateShape(asState(), level, ticks, pos, direction, neighborPos, neighbor, random);
        }

        // Each neighbour's shape is worked out again against this state; a neighbour that changes is set.
        public void updateNeighbourShapes(Level level, BlockPos pos, int flags) {
            // Changed neighbours are only set with the given flags, in Direction.values() order;
            // Minecraft destroys a neighbour whose new state is air, with its drops.
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = level.getBlockState(neighborPos);
                BlockState updated = neighbor.updateShape(level, level, neighborPos, direction.getOpposite(), pos, asState(), level.getRandom());
                if (!updated.equals(neighbor)) level.setBlock(neighborPos, updated, flags);
            }
        }

        // Nothing is cached in this stand-in.
        public void initCache() {}

        @Override
        public boolean equals(Object other) {
            return other instanceof BlockStateBase state && state.owner == owner && state.values.equals(values);
        }

        @Override
        public int hashCode() { return 31 * owner.hashCode() + values.hashCode(); }

        @Override
        public String toString() { return owner + values.toString(); }
    }
}
