package dev.cyranex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import standin.loader.Loader;

// Test helpers: the host's start, blocks by name, and item use as a player does it.
final class Host {
    static void start() throws Exception {
        Loader.start();
    }

    static Block block(String path) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(path));
    }

    // Uses the stack on the middle of the given face of the block at pos.
    static InteractionResult use(Level level, Player player, ItemStack stack, BlockPos pos, Direction face) {
        Vec3 hit = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + 0.5 + face.getStepY() * 0.5,
                pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        return stack.useOn(new UseOnContext(level, player, stack, pos, face, hit));
    }

    // Places the block at pos by using its item on the top of a stone block below.
    static BlockState place(Level level, BlockPos pos, Block block) {
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        use(level, new Player(Direction.NORTH), new ItemStack(block), pos.below(), Direction.UP);
        return level.getBlockState(pos);
    }

    // Whether a fence or pane state has its arm toward the direction.
    static boolean arm(BlockState state, Direction direction) {
        return state.getValue(CrossCollisionBlock.PROPERTY_BY_DIRECTION.get(direction));
    }

    // Sets the state at pos and fills it with the glass by a glass item used on its east side.
    static GlassInStairEntity fill(ServerLevel level, BlockPos pos, BlockState state, Block glass) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
        use(level, new Player(Direction.NORTH), new ItemStack(glass), pos, Direction.EAST);
        return (GlassInStairEntity) level.getBlockEntity(pos);
    }
}
