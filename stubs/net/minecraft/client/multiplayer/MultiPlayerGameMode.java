// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Hands the button click to the server's open menu, which is the player's own here. */
    public void handleInventoryButtonClick(int containerId, int button) {
        var menu = minecraft.player.containerMenu;
        if (menu != null && menu.containerId == containerId) menu.clickMenuButton(minecraft.player, button);
    }
}
