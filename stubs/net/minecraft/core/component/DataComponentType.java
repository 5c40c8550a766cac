// Stand-in for the host (Minecraft / Forge).
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
