// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public int lightCoords;
}
