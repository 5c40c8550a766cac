// Stand-in for the host (Minecraft / Forge).
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public Component actionBar;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Non-overlay messages are dropped; vanilla sends them to chat.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        }
    }

    public void openMenu(SimpleMenuProvider provider) {
        containerMenu = provider.menuConstructor().createMenu(++containerCounter, getInventory(), this);
    }
}
