// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
