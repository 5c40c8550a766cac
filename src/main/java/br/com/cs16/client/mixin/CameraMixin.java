/*
 * Two return-time hooks on the camera let gun state override the computed field-of-view values.
 * When their conditions are false, the vanilla results pass through unchanged.
 */
package br.com.cs16.client.mixin;

import br.com.cs16.client.GunPresentation;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Scope zoom overrides the camera FOV; holding a gun fixes the hand FOV. */
@Mixin(Camera.class)
public class CameraMixin {
    /**
     * Runs after vanilla finishes calculateFov, so while scoped the GunPresentation value replaces
     * the whole result.
     */
    @Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
    private void cs16$zoom(float partial, CallbackInfoReturnable<Float> ci) {
        if (GunPresentation.scoped()) ci.setReturnValue(GunPresentation.fov());
    }

    @Inject(method = "calculateHudFov", at = @At("RETURN"), cancellable = true)
    private void cs16$viewFov(float partial, CallbackInfoReturnable<Float> ci) {
        if (GunPresentation.holding()) ci.setReturnValue(74f);
    }
}
