// Stand-in for the host (Minecraft): holds the crumbling overlay of a block being broken.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {}
}
