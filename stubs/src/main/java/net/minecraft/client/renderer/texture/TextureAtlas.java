// Stand-in for the host (Minecraft): an atlas of 16 by 16 slots, one slot for each sprite asked for.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    private final Map<SpriteId, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlasSprite getSprite(SpriteId id) {
        return sprites.computeIfAbsent(id, key -> new TextureAtlasSprite(key, sprites.size()));
    }
}
