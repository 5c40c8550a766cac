// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** A union of boxes in block-local coordinates. */
public record VoxelShape(List<AABB> boxes) {
    public VoxelShape optimize() { return this; }
}
