// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.joml.Vector3fc;

public record BakedQuad(Vector3fc position0, Vector3fc position1, Vector3fc position2, Vector3fc position3,
        long uv0, long uv1, long uv2, long uv3, Direction direction, MaterialInfo materialInfo) {
    public record MaterialInfo(TextureAtlasSprite sprite, RenderType layer, RenderType itemRenderType,
            RenderType itemGlintRenderType, RenderType itemGlintSpecialRenderType, int tintIndex,
            Direction shadeDirectionOverride, int lightEmission) {
        public static MaterialInfo of(Material.Baked material, TextureAtlasSprite.Transparency transparency, int tintIndex,
                Direction shadeDirectionOverride, int lightEmission) {
            RenderType type = new RenderType(transparency == TextureAtlasSprite.Transparency.NONE ? "solid" : "translucent",
                    material.sprite().atlasLocation());
            // Both glint render types stay null here, where the game sets them.
            return new MaterialInfo(material.sprite(), type, type, null, null, tintIndex, shadeDirectionOverride, lightEmission);
        }
    }
}
