// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.resources.model;

import java.util.function.Supplier;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public class ModelBaker {
    public static final Identifier BLOCK_ATLAS = Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");

    public interface Materials {
        Material.Baked get(Material material, Supplier<String> owner);
    }

    public Materials materials() {
        // Any material bakes here, never failing, onto the block atlas.
        return (material, owner) -> new Material.Baked(material, new TextureAtlasSprite(BLOCK_ATLAS, material.texture()));
    }
}
