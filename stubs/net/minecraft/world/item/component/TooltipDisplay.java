// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
}
