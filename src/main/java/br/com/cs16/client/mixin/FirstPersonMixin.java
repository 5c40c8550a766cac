/*
 * Hooks the start of first-person hand rendering. When the main-hand item is a GunItem whose id
 * has a view model in ClassicMeshModel, vanilla hands and items are skipped and the animated view
 * model is submitted instead.
 */
package br.com.cs16.client.mixin;

import br.com.cs16.GunItem;
import br.com.cs16.client.AnimatedViewModel;
import br.com.cs16.client.ClassicMeshModel;
import br.com.cs16.client.GunPresentation;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Guns with a view model replace the vanilla first-person hands; nothing is drawn while scoped. */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
public class FirstPersonMixin {
    @Inject(method = "submitHandsWithItems", at = @At("HEAD"), cancellable = true)
    private void cs16$view(float partial, PoseStack pose, SubmitNodeCollector collector,
                           PlayerRenderState player, FirstPersonHandsAndItemsRenderState hands, CallbackInfo ci) {
        if (!(hands.mainHandItem.getItem() instanceof GunItem gun)) return;
        AnimatedViewModel model = ClassicMeshModel.view(gun.spec.id());
        if (model == null) return;
        // Cancelling before the scope check means a scoped gun leaves the first-person view empty
        // rather than falling back to vanilla hands. Guns without a view model returned early and
        // render normally. A null avatarRenderState also draws nothing, since its lightCoords are
        // needed.
        ci.cancel();
        if (!GunPresentation.scoped() && player.avatarRenderState != null) {
            model.submit(pose, collector, player.avatarRenderState.lightCoords);
        }
    }
}
