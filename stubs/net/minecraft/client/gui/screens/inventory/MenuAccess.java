// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.gui.screens.inventory;

public interface MenuAccess<T> {
    T getMenu();
}
