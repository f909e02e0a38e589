// Stand-in for the host (Minecraft): a post with an arm toward each side it attaches to, as fences and panes have.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class CrossCollisionBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = Map.of(
            Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);
    private final double postMin;
    private final double postMax;

    protected CrossCollisionBlock(double postWidth, Properties properties) {
        super(properties);
        this.postMin = 8 - postWidth / 2;
        this.postMax = 8 + postWidth / 2;
    }

    // Whether this block joins the neighbour whose face toward it is given.
    protected abstract boolean attaches(BlockState neighbor, boolean sturdy, Direction face);

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Waterlogging is never set here, unlike the game's fences and panes, which take it from
        // the fluid at the spot.
        BlockState state = defaultBlockState();
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = context.getClickedPos().relative(direction);
            state = arm(state, context.getLevel(), direction, neighborPos, context.getLevel().getBlockState(neighborPos));
        }
        return state;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighbor, RandomSource random) {
        return direction.getAxis().isHorizontal() ? arm(state, level, direction, neighborPos, neighbor) : state;
    }

    private BlockState arm(BlockState state, BlockGetter level, Direction direction, BlockPos neighborPos, BlockState neighbor) {
        Direction face = direction.getOpposite();
        return state.setValue(PROPERTY_BY_DIRECTION.get(direction), attaches(neighbor, neighbor.isFaceSturdy(level, neighborPos, face), face));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This shape is always exactly one block tall, while the game's fences collide with a box
        // taller than a block.
        VoxelShape shape = Block.box(postMin, 0, postMin, postMax, 16, postMax);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (!state.getValue(PROPERTY_BY_DIRECTION.get(direction))) continue;
            shape = Shapes.or(shape, switch (direction) {
                case NORTH -> Block.box(7, 0, 0, 9, 16, postMin);
                case SOUTH -> Block.box(7, 0, postMax, 9, 16, 16);
                case WEST -> Block.box(0, 0, 7, postMin, 16, 9);
                default -> Block.box(postMax, 0, 7, 16, 16, 9);
            });
        }
        return shape;
    }
}
