// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

/** The in-game HUD layers and the open screen. */
public class Gui {
    /**
     * Fixed size here; Minecraft takes the GUI size from the scaled window.
     */
    public static final int WIDTH = 427, HEIGHT = 240;
    private final Minecraft minecraft;
    public final ForgeLayeredDraw layers = new ForgeLayeredDraw();
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        layers.add(ForgeLayeredDraw.CROSSHAIR, (g, delta) -> {
            g.fill(WIDTH / 2 - 4, HEIGHT / 2, WIDTH / 2 + 5, HEIGHT / 2 + 1, 0xFFFFFFFF);
            g.fill(WIDTH / 2, HEIGHT / 2 - 4, WIDTH / 2 + 1, HEIGHT / 2 + 5, 0xFFFFFFFF);
        });
    }

    public Screen screen() { return screen; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(minecraft, WIDTH, HEIGHT);
    }

    /** One frame of the HUD. */
    public void extract(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        layers.render(graphics, delta);
    }
}
