package br.com.cs16;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public final class ArmsDealerAmmoTrades {
    private static final ResourceKey<VillagerProfession> PROFESSION =
            ResourceKey.create(Registries.VILLAGER_PROFESSION, Arsenal.id("arms_dealer"));

    /**
     * Raises the result of every saved ammunition offer of an arms dealer to a
     * full stack of 64, leaving prices and restock state untouched.
     */
    public static void updateSavedOffers(Villager villager) {
        // Only arms dealers are changed. Villagers of any other profession keep their saved offers
        // as they are.
        if (!villager.getVillagerData().profession().is(PROFESSION)) {
            return;
        }

        for (MerchantOffer offer : villager.getOffers()) {
            ItemStack result = offer.getResult();
            // The result stack is changed in place, so the stored offer changes with it. Results
            // that are already 64 are skipped.
            if (Arsenal.AMMO.containsValue(result.getItem()) && result.getCount() != WorkshopRecipe.AMMO_BATCH) {
                result.setCount(WorkshopRecipe.AMMO_BATCH);
            }
        }
    }
}
