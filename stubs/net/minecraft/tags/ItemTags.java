// Stand-in for the host (Minecraft / Forge).
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    /**
     * Vanilla's tag holds all plank types.
     */
    public static final TagKey<Item> PLANKS = new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", "planks"),
            Set.of(Items.OAK_PLANKS, Items.SPRUCE_PLANKS));
}
