// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Has no hit face or inside flag, unlike Minecraft's.
 */
public class BlockHitResult extends HitResult {
    private final Type type;
    public final BlockPos blockPos;

    public BlockHitResult(Vec3 location, Type type, BlockPos blockPos) {
        super(location);
        this.type = type;
        this.blockPos = blockPos;
    }

    @Override public Type getType() { return type; }
}
