// Stand-in for the host (Minecraft): one frame of a client level's block entities, seen from a camera position.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class LevelRenderer {
    private final Level level;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers;

    public LevelRenderer(Level level, TextureAtlas blocks) {
        this.level = level;
        this.renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(blocks::getSprite));
    }

    @SuppressWarnings("unchecked")
    public void renderBlockEntities(Vec3 cameraPos, SubmitNodeCollector collector) {
        CameraRenderState camera = new CameraRenderState();
        camera.pos = cameraPos;
        // Every block entity in the level is drawn here, with partial tick 0 and no breaking
        // overlay. Minecraft's renderer draws only those in visible sections and passes the
        // frame's partial tick.
        for (BlockEntity entity : level.blockEntities()) {
            var renderer = (BlockEntityRenderer<BlockEntity, BlockEntityRenderState>) renderers.get(entity.getType());
            if (renderer == null) continue;
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(entity, state, 0, cameraPos, null);
            PoseStack poseStack = new PoseStack();
            poseStack.translate(entity.getBlockPos().getX(), entity.getBlockPos().getY(), entity.getBlockPos().getZ());
            renderer.submit(state, poseStack, collector, camera);
        }
    }
}
