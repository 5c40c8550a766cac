// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world;

public enum InteractionResult {
    PASS, CONSUME, SUCCESS
}
