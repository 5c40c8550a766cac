// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    public final int x, y, width, height;
    private final OnPress onPress;
    public boolean active = true;

    private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void onPress() { onPress.onPress(this); }
    public boolean isMouseOver(double mx, double my) { return mx >= x && mx < x + width && my >= y && my < y + height; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        /**
         * Without bounds() all four stay 0, so the button has no area; Minecraft's builder
         * defaults to 150 by 20.
         */
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() { return new Button(message, onPress, x, y, width, height); }
    }
}
