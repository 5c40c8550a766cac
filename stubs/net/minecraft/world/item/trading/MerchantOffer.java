// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * Holds only a first cost and a result; Minecraft's offer also has a second cost, use counts and
 * experience.
 */
public class MerchantOffer {
    public final ItemStack costA;
    private final ItemStack result;

    public MerchantOffer(ItemStack costA, ItemStack result) {
        this.costA = costA;
        this.result = result;
    }

    public ItemStack getResult() { return result; }
}
