// Stand-in for the host (Minecraft): fire, with a table of how readily each block burns and catches.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    private final Map<Block, Integer> igniteOdds = new HashMap<>();
    private final Map<Block, Integer> burnOdds = new HashMap<>();

    public FireBlock(Properties properties) { super(properties); }

    public static void bootStrap() {
        FireBlock fire = (FireBlock) Blocks.FIRE;
        for (Block wood : new Block[] { Blocks.OAK_PLANKS, Blocks.OAK_STAIRS, Blocks.OAK_SLAB, Blocks.OAK_FENCE }) {
            fire.setFlammable(wood, 5, 20);
        }
    }

    public void setFlammable(Block block, int ignite, int burn) {
        igniteOdds.put(block, ignite);
        burnOdds.put(block, burn);
    }

    private int getBurnOdds(BlockState state) { return burnOdds.getOrDefault(state.getBlock(), 0); }
    private int getIgniteOdds(BlockState state) { return igniteOdds.getOrDefault(state.getBlock(), 0); }

    /**
     * Waterlogged states can burn here, while the game gives a waterlogged state no ignite odds.
     */
    public boolean canBurn(BlockState state) { return getIgniteOdds(state) > 0; }
}
