/*
 * Gives every registered stair, slab and fence block a glazed twin and one block entity type that
 * covers all of those twins. registerBlocks first collects the base blocks, then registers each
 * variant under the "stair_glass" namespace. It records each variant in ALL_VARIANTS, and stair
 * variants also in VARIANTS, both keyed by the base block. registerEntities reads ALL_VARIANTS, so
 * it has to run after registerBlocks, which onInitialize does. The remaining static helpers copy
 * shared properties between blocks and classify glass blocks by their registry id or class.
 */
package dev.cyranex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class CyraNex implements ModInitializer {

    /**
     * Holds only variants that are GlazedStairBlock instances, keyed by base block in registry
     * iteration order; slab and fence variants are only in ALL_VARIANTS.
     */
    public static final Map<Block, GlazedStairBlock> VARIANTS = new LinkedHashMap<>();
    public static final Map<Block, Block> ALL_VARIANTS = new LinkedHashMap<>();
    public static BlockEntityType<GlassInStairEntity> ENTITY_TYPE;

    @Override
    public void onInitialize() {
        registerBlocks();
        registerEntities();
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("stair_glass", path);
    }

    public static void registerBlocks() {
        // Bases are gathered into a separate list first, so the loop that registers variants does
        // not add to BuiltInRegistries.BLOCK while it is being iterated.
        List<Block> bases = new ArrayList<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            if (block instanceof StairBlock || block instanceof SlabBlock || block instanceof FenceBlock) {
                bases.add(block);
            }
        }
        for (Block base : bases) {
            Identifier baseId = BuiltInRegistries.BLOCK.getKey(base);
            // The base's namespace becomes a folder in the new path, so minecraft:oak_stairs
            // becomes stair_glass:minecraft/oak_stairs and bases from different namespaces cannot
            // collide.
            ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id(baseId.getNamespace() + "/" + baseId.getPath()));
            // Starts from a full copy of the base's properties, so hardness, sound and similar
            // behaviour match the base; the id must then point at the new key, and the variant is
            // marked non-occluding with a dynamic shape.
            BlockBehaviour.Properties props = BlockBehaviour.Properties.ofFullCopy(base)
                    .setId(key)
                    .noOcclusion()
                    .dynamicShape();
            Block variant;
            // Copper bases get the weathering subclasses so the variant reports the base's
            // weathering age; every other stair or slab gets the plain glazed class.
            if (base instanceof StairBlock stair) {
                variant = base instanceof WeatheringCopper
                        ? new WeatheringGlazedStair(stair, props)
                        : new GlazedStairBlock(stair, props);
            } else if (base instanceof SlabBlock slab) {
                variant = base instanceof WeatheringCopper
                        ? new WeatheringGlazedSlab(slab, props)
                        : new GlazedSlabBlock(slab, props);
            } else {
                // The filter above only admits stairs, slabs and fences, so anything reaching this
                // branch is a FenceBlock and the cast holds.
                variant = new GlazedFenceBlock((FenceBlock) base, props);
            }
            Registry.register(BuiltInRegistries.BLOCK, key, variant);
            ALL_VARIANTS.put(base, variant);
            if (variant instanceof GlazedStairBlock stair) {
                VARIANTS.put(base, stair);
            }
            // Each possible state of the new block is added to the global block-state id registry
            // and has its cache initialised here, one state at a time.
            for (BlockState state : variant.getStateDefinition().getPossibleStates()) {
                Block.BLOCK_STATE_REGISTRY.add(state);
                state.initCache();
            }
        }
    }

    public static void registerEntities() {
        // The valid-block set is built from ALL_VARIANTS at call time; called before
        // registerBlocks, the type would accept no blocks.
        ENTITY_TYPE = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                id("glass_in_stair"),
                new BlockEntityType<>(GlassInStairEntity::new, new HashSet<>(ALL_VARIANTS.values()))
        );
    }

    public static BlockState copyStair(BlockState stair, Block glass) {
        return copyStructure(stair, glass);
    }

    /**
     * Only properties the target block also defines are copied from source; the target keeps its
     * defaults for the rest.
     */
    public static BlockState copyStructure(BlockState source, Block target) {
        return target.withPropertiesOf(source);
    }

    /**
     * Matches only the minecraft namespace; a block without a key returns false, and for example
     * red_stained_glass_pane passes through the "_stained_glass_pane" suffix test.
     */
    public static boolean isGlass(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return id != null && id.getNamespace().equals("minecraft") && (
                id.getPath().equals("glass")
                        || id.getPath().equals("tinted_glass")
                        || id.getPath().endsWith("_stained_glass")
                        || id.getPath().equals("glass_pane")
                        || id.getPath().endsWith("_stained_glass_pane")
        );
    }

    /**
     * Decided by class, not by id, so every IronBarsBlock counts here, iron bars as well as glass
     * panes.
     */
    public static boolean isPane(Block block) {
        return block instanceof IronBarsBlock;
    }
}
