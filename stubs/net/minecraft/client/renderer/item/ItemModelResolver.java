// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
