// Stand-in for the host (Minecraft): a sprite, which maps u and v into its own slot of the atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.resources.model.sprite.SpriteId;

public class TextureAtlasSprite {
    private final SpriteId id;
    private final int slot;

    public TextureAtlasSprite(SpriteId id, int slot) {
        this.id = id;
        this.slot = slot;
    }

    public SpriteId id() { return id; }
    public float getU(float u) { return (slot % 16 + u) / 16; }
    public float getV(float v) { return (slot / 16 + v) / 16; }
}
