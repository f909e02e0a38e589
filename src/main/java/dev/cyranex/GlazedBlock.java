package dev.cyranex;

import net.minecraft.world.level.block.Block;

// Implemented by blocks that stand in for another block; originalBlock is that block.
public interface GlazedBlock {

    /**
     * CyraNex.copyStructure maps this block's state onto this block for shapes and connections.
     */
    Block originalBlock();
}
