// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP
}
