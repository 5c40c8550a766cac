// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.item.trading;

public final class TradeSet {
}
