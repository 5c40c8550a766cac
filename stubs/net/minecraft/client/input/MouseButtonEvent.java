// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
