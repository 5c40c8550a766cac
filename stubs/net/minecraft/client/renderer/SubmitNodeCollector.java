// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Matrix4f;

/** Keeps what was submitted for drawing this frame. */
public class SubmitNodeCollector {
    public record Item(Matrix4f pose, ItemDisplayContext context, int light, ItemQuads quads) {}

    public final List<Item> items = new ArrayList<>();

    public void submitItem(PoseStack pose, ItemDisplayContext context, int light, int overlay, int outlineColor,
            int[] tints, ItemQuads quads, ItemStackRenderState.FoilType foil) {
        // Overlay, outline colour, tints and foil are not kept; the pose is copied.
        items.add(new Item(new Matrix4f(pose.last()), context, light, quads));
    }
}
