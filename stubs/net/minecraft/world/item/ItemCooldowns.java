// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

/** Cooldown ends per item, in game ticks. */
public class ItemCooldowns {
    private final Map<Item, Long> ends = new HashMap<>();
    private final LongSupplier clock;

    public ItemCooldowns(LongSupplier clock) {
        this.clock = clock;
    }

    public boolean isOnCooldown(ItemStack stack) { return ends.getOrDefault(stack.getItem(), 0L) > clock.getAsLong(); }
    public void addCooldown(ItemStack stack, int ticks) { ends.put(stack.getItem(), clock.getAsLong() + ticks); }
}
