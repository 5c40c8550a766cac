// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.item.ItemDisplayContext;

public class FirstPersonHandsAndItemsRenderer {
    /** The vanilla hands: here one empty item submission in the right hand. */
    public void submitHandsWithItems(float partialTick, PoseStack pose, SubmitNodeCollector collector,
            PlayerRenderState player, FirstPersonHandsAndItemsRenderState hands) {
        // The hands state is ignored here, unlike the game, which draws the held items.
        collector.submitItem(pose, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0, OverlayTexture.NO_OVERLAY, 0, new int[0],
                ItemQuads.split(List.of()), ItemStackRenderState.FoilType.NONE);
    }
}
