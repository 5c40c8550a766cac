// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Game time, a map of non-air blocks, a list of entities, and the sounds played. */
public class Level implements BlockGetter {
    private static final BlockState AIR = new BlockState(null);
    private final boolean clientSide;
    private final RegistryAccess registryAccess = new RegistryAccess();
    public long gameTime;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public RegistryAccess registryAccess() { return registryAccess; }
    /**
     * A position missing from the map gives a state whose block is null, not Minecraft's air
     * block.
     */
    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Only records the sound and ignores the rest; Minecraft plays it to nearby players.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(area) && filter.test(e)).toList();
    }

    /** The nearest point where the ray enters a block's shape, or a miss at its end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 best = null;
        BlockPos hit = null;
        for (var block : blocks.entrySet()) {
            BlockPos pos = block.getKey();
            for (AABB box : block.getValue().getShape(this, pos).boxes()) {
                var point = box.move(pos.getX(), pos.getY(), pos.getZ()).clip(context.from(), context.to());
                if (point.isPresent() && (best == null
                        || context.from().distanceToSqr(point.get()) < context.from().distanceToSqr(best))) {
                    best = point.get();
                    hit = pos;
                }
            }
        }
        return best == null
                ? new BlockHitResult(context.to(), HitResult.Type.MISS, null)
                : new BlockHitResult(best, HitResult.Type.BLOCK, hit);
    }
}
