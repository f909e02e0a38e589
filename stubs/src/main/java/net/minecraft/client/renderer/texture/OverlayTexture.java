// Stand-in for the host (Minecraft): the overlay of no hurt or flash.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 0;
}
