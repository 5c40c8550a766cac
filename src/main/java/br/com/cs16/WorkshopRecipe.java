/*
 * Prices one workbench output in iron, planks, gold, diamonds and gunpowder, builds those prices
 * for guns and ammunition, and performs the craft against a player's 36 main inventory slots.
 * craft first requires canCraft, which totals the materials, and hasSpace, which simulates paying
 * the costs on copied stacks to see whether the result will fit; only then are materials removed
 * and the output added. lore turns the same costs into the tooltip lines shown on the workbench
 * menu icons.
 */
package br.com.cs16;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public record WorkshopRecipe(Item output, int amount, int iron, int wood, int gold, int diamonds, int gunpowder) {
    public static final int AMMO_BATCH = 64;

    public static WorkshopRecipe weapon(GunItem gun) {
        WeaponSpec s = gun.spec;
        return new WorkshopRecipe(gun, 1, s.iron(), s.wood(), s.gold(), s.diamonds(), 0);
    }

    /**
     * Calibers "556", "762" and "338" cost 3 iron and 2 gunpowder per batch, every other caliber 2
     * iron and 1 gunpowder, and "338" also adds 1 gold; for example "9mm" yields 64 rounds for 2
     * iron and 1 gunpowder.
     */
    public static WorkshopRecipe ammunition(String caliber) {
        boolean rifle = List.of("556", "762", "338").contains(caliber);
        return new WorkshopRecipe(Arsenal.AMMO.get(caliber), AMMO_BATCH,
                rifle ? 3 : 2, 0, caliber.equals("338") ? 1 : 0, 0, rifle ? 2 : 1);
    }

    /**
     * Sums counts over slots 0–35 only, the main inventory and hotbar, so armour and offhand items
     * never count.
     */
    public static int count(Player p, Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i).is(item)) n += p.getInventory().getItem(i).getCount();
        return n;
    }

    /**
     * Matches the planks tag rather than one item, so planks of any wood type count toward the
     * wood cost.
     */
    public static int planks(Player p) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i).is(ItemTags.PLANKS)) n += p.getInventory().getItem(i).getCount();
        return n;
    }

    /**
     * Takes from stacks in slot order until amount is met; if the player holds fewer, it removes
     * only what there is, so callers check canCraft first.
     */
    public static void remove(Player p, Item item, int amount) {
        for (int i = 0; i < 36 && amount > 0; i++) {
            ItemStack stack = p.getInventory().getItem(i);
            if (stack.is(item)) {
                int take = Math.min(amount, stack.getCount());
                stack.shrink(take);
                amount -= take;
            }
        }
    }

    public boolean canCraft(Player p) {
        return count(p, Items.IRON_INGOT) >= iron
                && planks(p) >= wood
                && count(p, Items.GOLD_INGOT) >= gold
                && count(p, Items.DIAMOND) >= diamonds
                && count(p, Items.GUNPOWDER) >= gunpowder;
    }

    /**
     * Walks each slot on a copy, deducting outstanding costs from it the way craft will, so a slot
     * that is already empty or is emptied by paying counts as free and ends the search with true.
     * Otherwise a stack equal to the result adds its free room: with 64 rounds to add and one
     * matching stack holding 40 of 64, left drops to 40, and the answer stays false unless more
     * room follows.
     */
    public boolean hasSpace(Player p) {
        ItemStack result = new ItemStack(output, amount);
        int left = amount;
        int[] costs = {iron, wood, gold, diamonds, gunpowder};
        Item[] items = {Items.IRON_INGOT, Items.OAK_PLANKS, Items.GOLD_INGOT, Items.DIAMOND, Items.GUNPOWDER};
        for (int i = 0; i < 36; i++) {
            ItemStack s = p.getInventory().getItem(i).copy();
            for (int k = 0; k < costs.length; k++) {
                if (k == 1 ? s.is(ItemTags.PLANKS) : s.is(items[k])) {
                    int used = Math.min(costs[k], s.getCount());
                    costs[k] -= used;
                    s.shrink(used);
                }
            }
            if (s.isEmpty()) return true;
            if (ItemStack.isSameItemSameComponents(s, result)) left -= s.getMaxStackSize() - s.getCount();
        }
        return left <= 0;
    }

    public boolean craft(Player p) {
        if (!this.canCraft(p) || !this.hasSpace(p)) return false;
        remove(p, Items.IRON_INGOT, iron);
        remove(p, Items.GOLD_INGOT, gold);
        remove(p, Items.DIAMOND, diamonds);
        remove(p, Items.GUNPOWDER, gunpowder);
        // Planks are taken by tag here, matching planks and hasSpace, rather than through remove,
        // which matches only a single item.
        int left = wood;
        for (int i = 0; i < 36 && left > 0; i++) {
            ItemStack s = p.getInventory().getItem(i);
            if (s.is(ItemTags.PLANKS)) {
                int take = Math.min(left, s.getCount());
                s.shrink(take);
                left -= take;
            }
        }
        // Inventory.add shrinks result by what it placed, so whatever is still left over
        // afterwards is dropped at the player.
        ItemStack result = new ItemStack(output, amount);
        p.getInventory().add(result);
        if (!result.isEmpty()) p.drop(result, false, Prediction.SERVER_ONLY);
        p.getInventory().setChanged();
        return true;
    }

    public List<Component> lore() {
        List<Component> lines = new ArrayList<>();
        if (iron > 0) lines.add(cost("item.minecraft.iron_ingot", iron));
        if (wood > 0) lines.add(cost("material.cs16.planks", wood));
        if (gold > 0) lines.add(cost("item.minecraft.gold_ingot", gold));
        if (diamonds > 0) lines.add(cost("item.minecraft.diamond", diamonds));
        if (gunpowder > 0) lines.add(cost("item.minecraft.gunpowder", gunpowder));
        // The green click hint always comes last, after one line for each nonzero cost.
        lines.add(Component.translatable("menu.cs16.click").withStyle(ChatFormatting.GREEN));
        return lines;
    }

    /**
     * Formats a cost as count, multiplication sign and translated material name in grey, so an
     * iron cost of 3 becomes "3 × " followed by the iron ingot name.
     */
    private static Component cost(String name, int n) {
        return Component.literal(n + " × ").append(Component.translatable(name)).withStyle(ChatFormatting.GRAY);
    }
}
