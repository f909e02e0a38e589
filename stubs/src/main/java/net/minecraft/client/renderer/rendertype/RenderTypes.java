// Stand-in for the host (Minecraft): the render types that the mod asks for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityTranslucentCullItemTarget(Identifier texture) {
        return new RenderType("entity_translucent_cull_item_target", texture);
    }
}
