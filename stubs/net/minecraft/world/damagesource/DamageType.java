// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.damagesource;

public final class DamageType {
}
