// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite first();

    TextureAtlasSprite get(int age, int lifetime);
}
