// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns(() -> level().getGameTime());
    public AbstractContainerMenu containerMenu;
    public InteractionHand usedHand;
    public final List<ItemStack> dropped = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : inventory.offhand; }
    public void startUsingItem(InteractionHand hand) { usedHand = hand; }
    /**
     * Always true here; vanilla refuses when both players share a team without friendly fire.
     */
    public boolean canHarmPlayer(Player other) { return true; }
    /**
     * Records a copy instead of spawning an item entity.
     */
    public void drop(ItemStack stack, boolean randomly, Prediction prediction) { dropped.add(stack.copy()); stack.setCount(0); }
    public void closeContainer() { containerMenu = null; }
}
