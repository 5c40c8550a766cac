// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.containerId = containerId;
    }

    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    /**
     * Does nothing here; vanilla sends changed slots to the client.
     */
    public void broadcastChanges() {}
    public boolean clickMenuButton(Player player, int button) { return false; }
    public abstract void clicked(int slot, int button, ContainerInput input, Player player);
    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int slot);
}
