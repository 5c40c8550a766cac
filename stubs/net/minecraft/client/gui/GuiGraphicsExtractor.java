// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws onto an image that can be saved and looked at; items are plain coloured squares. */
public class GuiGraphicsExtractor {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8));
    }

    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y, x + 1, y + height, color);
        fill(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * The font and shadow arguments are ignored; text is drawn in an AWT sans-serif font, unlike
     * Minecraft, which draws a shadow when asked.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 8);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().getDescriptionId().hashCode());
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        fill(x + 8, y - 12, x + 12 + text.getString().length() * 5, y, 0xF0100010);
        text(font, text, x + 10, y - 12, 0xFFFFFFFF, false);
    }
}
