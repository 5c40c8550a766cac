// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.model.geom.builders;

public final class UVPair {
    public static long pack(float u, float v) {
        return (long) Float.floatToRawIntBits(u) << 32 | Float.floatToRawIntBits(v) & 0xFFFFFFFFL;
    }
}
