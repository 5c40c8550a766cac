/*
 * Hooks item-model baking. When a model's identifier is in the cs16 namespace and its path names a
 * registered gun, the result is swapped for a ClassicMeshModel built from the same baking context
 * and transform. Every other model keeps the vanilla baked result.
 */
package br.com.cs16.client.mixin;

import br.com.cs16.Arsenal;
import br.com.cs16.client.ClassicMeshModel;

import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Baked cs16 gun item models are replaced by a ClassicMeshModel. */
@Mixin(CuboidItemModelWrapper.Unbaked.class)
public abstract class ClassicItemModelMixin {
    @Shadow
    public abstract Identifier model();

    @Inject(method = "bake", at = @At("RETURN"), cancellable = true)
    private void cs16$mesh(ItemModel.BakingContext context, Matrix4fc transform, CallbackInfoReturnable<ItemModel> ci) {
        var location = this.model();
        // Only identifiers shaped like cs16:item/<name> qualify. substring(5) then drops the
        // five-character "item/" prefix, so cs16:item/x yields the key "x" for the Arsenal.GUNS
        // lookup.
        if (!location.getNamespace().equals("cs16") || !location.getPath().startsWith("item/")) return;
        var weapon = location.getPath().substring(5);
        if (Arsenal.GUNS.containsKey(weapon)) {
            ci.setReturnValue(new ClassicMeshModel(Arsenal.id(weapon), context, transform));
        }
    }
}
