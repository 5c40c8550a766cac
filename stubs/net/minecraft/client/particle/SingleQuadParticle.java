// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    public enum Layer { TRANSLUCENT }

    protected TextureAtlasSprite sprite;
    /**
     * Always 0.1 here; the game picks a random start size from 0.1 to 0.2.
     */
    protected float quadSize = 0.1f;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.sprite = sprite;
    }

    public float getQuadSize(float partialTick) { return quadSize; }
    protected void setSpriteFromAge(SpriteSet sprites) { sprite = sprites.get(age, lifetime); }
    /** The stand-in's world has no light: every spot is dark. */
    protected int getLightCoords(float partialTick) { return 0; }
    protected abstract Layer getLayer();
}
