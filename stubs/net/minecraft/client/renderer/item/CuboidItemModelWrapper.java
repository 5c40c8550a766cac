// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer.item;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4fc;

/** The vanilla item model: here one empty layer for the named block model. */
public record CuboidItemModelWrapper(Identifier model) implements ItemModel {
    @Override
    public void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext context,
            ClientLevel level, ItemOwner owner, int seed) {
        // The layer gets no particle, transform or light flag, which the game sets from the model.
        state.newLayer().setQuads(ItemQuads.split(List.of()));
        state.appendModelIdentityElement(this);
    }

    public record Unbaked(Identifier model) {
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transform) {
            return new CuboidItemModelWrapper(model);
        }
    }
}
