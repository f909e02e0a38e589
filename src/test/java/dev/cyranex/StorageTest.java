/*
 * Checks what a filled block stores and gives back: its drops and pick item, and light through
 * tinted versus clear glass. It also covers save and load of the glass and pane axis, with bad ids
 * loading as empty. Finally, the client copy must receive the same glass, axis and state.
 */
package dev.cyranex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StorageTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void breakingDropsTheOriginalAndTheGlassAndPickingGivesTheOriginal() {
        GlassInStairEntity entity = Host.fill(level, POS, Blocks.OAK_STAIRS.defaultBlockState(), Blocks.GLASS);
        BlockState state = level.getBlockState(POS);
        // The block entity is passed along with the state, and the drops come as the original
        // first, then the glass.
        List<Item> drops = Block.getDrops(state, level, POS, entity).stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(Blocks.OAK_STAIRS.asItem(), Blocks.GLASS.asItem()), drops);
        // Picking the block gives the original stair, not the twin.
        assertSame(Blocks.OAK_STAIRS.asItem(), state.getCloneItemStack(level, POS, false).getItem());
    }

    @Test
    void tintedGlassStopsLightAndClearGlassDoesNot() {
        BlockState empty = CyraNex.ALL_VARIANTS.get(Blocks.OAK_STAIRS).defaultBlockState();
        Host.fill(level, POS, Blocks.OAK_STAIRS.defaultBlockState(), Blocks.TINTED_GLASS);
        assertEquals(15, level.getBlockState(POS).getLightDampening());
        assertFalse(level.getBlockState(POS).propagatesSkylightDown());
        BlockPos clear = new BlockPos(4, 64, 0);
        Host.fill(level, clear, Blocks.OAK_STAIRS.defaultBlockState(), Blocks.GLASS);
        // Clear glass leaves the dampening as the empty twin has it and lets skylight through,
        // while the tinted glass above stops light fully at 15.
        assertEquals(empty.getLightDampening(), level.getBlockState(clear).getLightDampening());
        assertTrue(level.getBlockState(clear).propagatesSkylightDown());
    }

    @Test
    void saveAndLoadKeepTheGlassAndAxisAndBadGlassLoadsEmpty() {
        GlassInStairEntity entity = Host.fill(level, POS, Blocks.OAK_SLAB.defaultBlockState(), Blocks.GLASS_PANE);
        // A fresh entity with the same state is loaded from the save, so nothing carries over from
        // the filled one.
        GlassInStairEntity copy = new GlassInStairEntity(POS, entity.getBlockState());
        copy.loadWithComponents(entity.saveWithoutMetadata(level.registryAccess()));
        assertSame(Blocks.GLASS_PANE, copy.glass());
        assertEquals(Direction.Axis.Z, copy.paneAxis());
        for (String glass : new String[] { "not a valid id", "minecraft:no_such_block", "minecraft:stone" }) {
            CompoundTag tag = new CompoundTag();
            tag.putString("glass", glass);
            // The copy is filled from the first load, so each bad value must clear it. An
            // unparsable id, an unknown block and a real block that is not glass all load as
            // empty.
            copy.loadWithComponents(tag);
            assertFalse(copy.filled(), glass);
        }
    }

    @Test
    void theClientCopyGetsTheGlassAndAxis() {
        ClientLevel client = new ClientLevel();
        // The levels are paired before the fill, so the fill's sync reaches the client level.
        level.pair(client);
        Host.fill(level, POS, Blocks.OAK_FENCE.defaultBlockState(), Blocks.WHITE_STAINED_GLASS_PANE);
        GlassInStairEntity copy = (GlassInStairEntity) client.getBlockEntity(POS);
        assertSame(Blocks.WHITE_STAINED_GLASS_PANE, copy.glass());
        assertEquals(Direction.Axis.Z, copy.paneAxis());
        assertEquals(level.getBlockState(POS), client.getBlockState(POS));
    }
}
