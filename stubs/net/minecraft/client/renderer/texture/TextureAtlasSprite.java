// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/** A sprite that fills its whole atlas, so atlas UVs equal sprite UVs. */
public record TextureAtlasSprite(Identifier atlasLocation, Identifier contents) {
    public enum Transparency { NONE, TRANSLUCENT }

    public float getU(float u) { return u; }
    public float getV(float v) { return v; }
    public Transparency transparency() { return Transparency.NONE; }
}
