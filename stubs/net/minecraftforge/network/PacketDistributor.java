// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.network;

public final class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketDistributor noArg() { return this; }
}
