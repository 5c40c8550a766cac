// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

/** The client. It shares the server's player and level, as both sides run in one JVM. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public Level level;
    public float partialTick;
    public final Gui gui = new Gui(this);
    public final Options options = new Options();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);

    public static Minecraft getInstance() { return INSTANCE; }
    public DeltaTracker getDeltaTracker() { return runsNormally -> partialTick; }

    /** One client tick: the open screen, then the tick listeners. */
    public void tick() {
        if (gui.screen() != null) gui.screen().tick();
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }
}
