// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    public final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = new Font();
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {}
    public void tick() {}
    public boolean isPauseScreen() { return true; }
    public boolean isInGameUi() { return false; }
    public void onClose() { minecraft.gui.setScreen(null); }

    protected <T extends Button> T addRenderableWidget(T button) {
        buttons.add(button);
        return button;
    }

    /**
     * Draws each button as a flat grey box with outlined, left-aligned text; Minecraft draws
     * buttons from their sprites with centred text.
     */
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        for (Button b : buttons) {
            g.fill(b.x, b.y, b.x + b.width, b.y + b.height, b.active ? 0xFF5A5A5A : 0xFF2A2A2A);
            g.outline(b.x, b.y, b.width, b.height, 0xFF000000);
            g.text(font, b.message, b.x + 4, b.y + (b.height - 8) / 2, b.active ? 0xFFFFFFFF : 0xFFA0A0A0, false);
        }
    }

    /** A left click presses the active button under the pointer. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Button b : buttons) {
            if (event.button() == InputConstants.MOUSE_BUTTON_LEFT && b.active && b.isMouseOver(event.x(), event.y())) {
                b.onPress();
                return true;
            }
        }
        return false;
    }
}
