// Stand-in for the host (Minecraft / Forge).
package net.minecraft;

public enum ChatFormatting {
    GOLD, WHITE, GRAY, DARK_GRAY, YELLOW, GREEN
}
