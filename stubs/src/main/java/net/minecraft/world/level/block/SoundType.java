// Stand-in for the host (Minecraft): the sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, "block.stone.place");
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, "block.wood.place");
    public static final SoundType GLASS = new SoundType(1.0F, 1.0F, "block.glass.place");
    public static final SoundType COPPER = new SoundType(1.0F, 1.0F, "block.copper.place");

    private final float volume;
    private final float pitch;
    /**
     * Only the place sound is kept here; the game's sound types also carry break, step, hit and
     * fall sounds.
     */
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, String placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = new SoundEvent(Identifier.withDefaultNamespace(placeSound));
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
