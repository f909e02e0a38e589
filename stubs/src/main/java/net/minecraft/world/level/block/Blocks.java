// Stand-in for the host (Minecraft): the vanilla blocks, registered as this class loads.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().noOcclusion()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(wood()));
    public static final Block GLASS = register("glass", new TransparentBlock(glass()));
    public static final Block TINTED_GLASS = register("tinted_glass", new TransparentBlock(glass()));
    public static final Block WHITE_STAINED_GLASS = register("white_stained_glass", new TransparentBlock(glass()));
    public static final Block GLASS_PANE = register("glass_pane", new IronBarsBlock(glass()));
    public static final Block WHITE_STAINED_GLASS_PANE = register("white_stained_glass_pane", new IronBarsBlock(glass()));
    public static final Block IRON_BARS = register("iron_bars", new IronBarsBlock(Properties.of().noOcclusion()));
    public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock(OAK_PLANKS.defaultBlockState(), wood()));
    public static final Block OAK_SLAB = register("oak_slab", new SlabBlock(wood()));
    public static final Block OAK_FENCE = register("oak_fence", new FenceBlock(wood()));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(wood().noOcclusion()));
    public static final Block FIRE = register("fire", new FireBlock(Properties.of().noOcclusion()));

    // Cut-copper stairs and slabs of every weathering stage, each with its waxed form.
    static {
        Block stairs = null;
        Block slab = null;
        for (WeatheringCopper.WeatherState age : WeatheringCopper.WeatherState.values()) {
            String prefix = age == WeatheringCopper.WeatherState.UNAFFECTED ? "" : age.name().toLowerCase() + "_";
            // These copper stairs take stone as their base state, where the game bases each on its
            // matching cut copper block.
            Block nextStairs = register(prefix + "cut_copper_stairs", new WeatheringCopperStairBlock(age, STONE.defaultBlockState(), copper()));
            Block nextSlab = register(prefix + "cut_copper_slab", new WeatheringCopperSlabBlock(age, copper()));
            // These waxing and weathering tables are plain maps filled as this class loads, while
            // the game builds them as fixed maps on first use.
            HoneycombItem.WAXABLES.put(nextStairs, register("waxed_" + prefix + "cut_copper_stairs", new StairBlock(STONE.defaultBlockState(), copper())));
            HoneycombItem.WAXABLES.put(nextSlab, register("waxed_" + prefix + "cut_copper_slab", new SlabBlock(copper())));
            if (stairs != null) {
                WeatheringCopper.NEXT_BY_BLOCK.put(stairs, nextStairs);
                WeatheringCopper.NEXT_BY_BLOCK.put(slab, nextSlab);
            }
            stairs = nextStairs;
            slab = nextSlab;
        }
    }

    private static Properties wood() { return Properties.of().sound(SoundType.WOOD); }
    private static Properties glass() { return Properties.of().noOcclusion().sound(SoundType.GLASS); }
    private static Properties copper() { return Properties.of().sound(SoundType.COPPER); }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
