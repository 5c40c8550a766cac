// Stand-in for the host (Minecraft / Forge).
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}
