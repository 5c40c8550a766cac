// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client;

public class Camera {
    public float fov = 70.0f;

    public float calculateFov(float partialTick) {
        return fov;
    }

    public float calculateHudFov(float partialTick) {
        return fov;
    }
}
