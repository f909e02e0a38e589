/*
 * Handles using a glass item on a stair, slab or fence. The target and player are checked first,
 * then the block is swapped for its glazed variant, or reused if already glazed, with TINTED and
 * GLASS_PRESENT set. The glass and pane axis are then stored in the block entity, one item is used
 * up and the glass's place sound plays. A null result means not handled, so normal item use
 * continues; FAIL stops it; SUCCESS reports the glazing. Two helpers read a stair's FACING.
 */
package dev.cyranex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public final class Placement {
    public static InteractionResult glass(UseOnContext context, Block block) {
        // A null result here and elsewhere lets the caller fall back to ordinary item use.
        if (!CyraNex.isGlass(block)) {
            return null;
        }
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState target = level.getBlockState(pos);
        if (!(target.getBlock() instanceof StairBlock || target.getBlock() instanceof SlabBlock
                || target.getBlock() instanceof FenceBlock)) {
            return null;
        }
        // double slabs can't take glass
        if (target.hasProperty(SlabBlock.TYPE) && target.getValue(SlabBlock.TYPE) == SlabType.DOUBLE) {
            // This check comes before the sneak check, so even sneaking on a double slab returns
            // FAIL.
            return InteractionResult.FAIL;
        }
        Player player = context.getPlayer();
        // sneaking falls through to normal item use
        if (player != null && player.isShiftKeyDown()) {
            return null;
        }
        if (player == null || !level.mayInteract(player, pos)
                || !player.mayUseItemAt(pos, context.getClickedFace(), context.getItemInHand())) {
            return InteractionResult.FAIL;
        }
        // Glass goes in only once. A filled entity refuses a second placement.
        if (level.getBlockEntity(pos) instanceof GlassInStairEntity glass && glass.filled()) {
            return InteractionResult.FAIL;
        }

        // already glazed blocks are filled in place, others map to their glazed variant
        Block glazed = target.getBlock() instanceof GlazedBlock
                ? target.getBlock()
                : CyraNex.ALL_VARIANTS.get(target.getBlock());
        // A plain block with no registered glazed variant is left to normal item use.
        if (glazed == null) {
            return null;
        }
        // Only the server changes the world. The client skips straight to SUCCESS.
        if (!level.isClientSide()) {
            BlockState filled = CyraNex.copyStructure(target, glazed)
                    .setValue(GlazedStairBlock.TINTED, block == Blocks.TINTED_GLASS)
                    .setValue(GlazedStairBlock.GLASS_PRESENT, true);
            // Non-pane glass clears waterlogging, while pane glass keeps whatever value was copied
            // from the target.
            if (!CyraNex.isPane(block)) {
                filled = filled.setValue(StairBlock.WATERLOGGED, false);
            }
            // If setBlock refuses the change, nothing is consumed and FAIL is returned.
            if (!level.setBlock(pos, filled, Block.UPDATE_ALL)) {
                return InteractionResult.FAIL;
            }
            // Any glazed block creates a GlassInStairEntity, so its absence here means broken
            // registration rather than a player error.
            if (!(level.getBlockEntity(pos) instanceof GlassInStairEntity glass)) {
                throw new IllegalStateException("Missing stair glass entity");
            }
            // clicks on the floor or ceiling have no side, so they use the player's facing
            Direction facing = context.getClickedFace().getAxis().isHorizontal()
                    ? context.getClickedFace()
                    : context.getHorizontalDirection();
            // the pane axis runs perpendicular to the facing
            glass.setPaneAxis(facing.getAxis() == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X);
            // For example, clicking the east face gives axis X, so the pane axis is Z. Clicking
            // the top while facing north gives axis Z, so the pane axis is X.
            glass.setGlass(block);
            // The glass is stored before the item is consumed, and one item is used.
            context.getItemInHand().consume(1, player);
            SoundType sound = block.defaultBlockState().getSoundType();
            // The volume is averaged toward 1 and the pitch lowered. A sound with volume 1.0 and
            // pitch 1.0 plays at 1.0 and 0.8.
            level.playSound(
                    null,
                    pos,
                    sound.getPlaceSound(),
                    SoundSource.BLOCKS,
                    (sound.getVolume() + 1.0F) / 2.0F,
                    sound.getPitch() * 0.8F
            );
            level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
        }
        return InteractionResult.SUCCESS;
    }

    // whether the hit lies on the stair's upper step, judged by its facing
    public static boolean upperStep(BlockState state, Vec3 hit, BlockPos pos) {
        // The state must have FACING, or getValue throws. Vertical values, which a stair never
        // has, fall to false.
        Direction facing = state.getValue(StairBlock.FACING);
        // For example, a hit at x 10.7 on a block at x 10 gives 0.7, which counts as upper for an
        // east-facing stair.
        double x = hit.x - pos.getX();
        double z = hit.z - pos.getZ();
        return switch (facing) {
            case EAST -> x >= 0.5;
            case WEST -> x <= 0.5;
            case SOUTH -> z >= 0.5;
            case NORTH -> z <= 0.5;
            default -> false;
        };
    }

    public static Direction doorFacing(BlockState state) {
        // This is the opposite of the stair's FACING, so a north-facing stair gives south.
        return state.getValue(StairBlock.FACING).getOpposite();
    }
}
