// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final SimpleContainer container;
    private final int rows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, SimpleContainer container, int rows) {
        super(type, containerId);
        this.container = container;
        this.rows = rows;
    }

    public SimpleContainer getContainer() { return container; }
    public int getRowCount() { return rows; }

    /** Picking up moves the slot's stack to the cursor. */
    @Override
    public void clicked(int slot, int button, ContainerInput input, Player player) {
        // Ignores button, input and the carried stack, which is overwritten; vanilla places or
        // swaps it.
        setCarried(container.getItem(slot));
        container.setItem(slot, ItemStack.EMPTY);
    }

    @Override public boolean stillValid(Player player) { return true; }
    @Override public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }
}
