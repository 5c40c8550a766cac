/*
 * Runs at the head of villager interaction, so the ammo offers are updated before the vanilla
 * handler reads them.
 */
package br.com.cs16.mixin;

import br.com.cs16.ArmsDealerAmmoTrades;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Before a villager handles an interaction, the server updates its saved offers with
 * the ammo batch trades.
 */
@Mixin(Villager.class)
public abstract class ArmsDealerMixin {
    @Inject(method = "mobInteract", at = @At("HEAD"))
    private void cs16$ammoBatches(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> ci) {
        Villager villager = (Villager) (Object) this;
        // The client-side copy skips the update, so only the server's villager has its saved
        // offers changed.
        if (!villager.level().isClientSide()) ArmsDealerAmmoTrades.updateSavedOffers(villager);
    }
}
