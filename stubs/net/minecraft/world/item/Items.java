// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item IRON_BARS = item("iron_bars");
    public static final Item BOOK = item("book");
    public static final Item PAPER = item("paper");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item OAK_PLANKS = item("oak_planks");
    public static final Item SPRUCE_PLANKS = item("spruce_planks");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item DIAMOND = item("diamond");
    public static final Item GUNPOWDER = item("gunpowder");

    /**
     * Block items here are plain items, so their description ids use the item prefix.
     */
    private static Item item(String name) {
        return new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", name))));
    }
}
