/*
 * Checks that a main-hand interaction with an arms dealer villager on a server level raises its
 * ammunition offer's result to a full stack of 64. A weaponsmith on the server and an arms dealer
 * on a client level both keep their offers as they were. The helper builds a villager with two
 * fixed offers, interacts with it as the shared test player, then flattens every offer into its
 * cost and result counts.
 */
package br.com.cs16;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ArmsDealerTest {
    /**
     * Returns the counts as a flat list of costA then result for each offer, so untouched offers
     * read 3, 16, 9, 1.
     */
    private static List<Integer> interact(Level level, Identifier profession) {
        // The profession holder carries only a key and a null value, so the identifier alone
        // separates the three cases.
        Villager villager = new Villager(level, new VillagerData(
                new Holder<>(ResourceKey.create(Registries.VILLAGER_PROFESSION, profession), null)));
        villager.getOffers().add(new MerchantOffer(new ItemStack(Items.PAPER, 3), new ItemStack(Arsenal.AMMO.get("9mm"), 16)));
        villager.getOffers().add(new MerchantOffer(new ItemStack(Items.PAPER, 9), new ItemStack(Arsenal.GUNS.get("ak47"), 1)));
        // The offers are read only after this call, so any change to them must happen during the
        // interaction.
        villager.mobInteract(TestHost.player, InteractionHand.MAIN_HAND);
        return villager.getOffers().stream().flatMap(o -> List.of(o.costA.getCount(), o.getResult().getCount()).stream()).toList();
    }

    @Test
    void anArmsDealersAmmunitionOffersRiseToAStackOnTheServerOnly() {
        TestHost.start();
        // Only the ammunition result moves, from 16 to 64. The paper costs of 3 and 9 and the
        // single gun result stay as they were.
        assertEquals(List.of(3, 64, 9, 1), interact(TestHost.level, Arsenal.id("arms_dealer")));
        assertEquals(List.of(3, 16, 9, 1), interact(TestHost.level, Identifier.fromNamespaceAndPath("minecraft", "weaponsmith")));
        assertEquals(List.of(3, 16, 9, 1), interact(new ClientLevel(), Arsenal.id("arms_dealer")));
    }
}
