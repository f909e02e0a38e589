package dev.cyranex.client;

import dev.cyranex.CyraNex;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

// The client start: the glass is drawn by GlassRenderer.
public final class CyraNexClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockEntityRenderers.register(CyraNex.ENTITY_TYPE, GlassRenderer::new);
    }
}
