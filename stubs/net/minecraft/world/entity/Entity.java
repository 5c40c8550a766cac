// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Position at the feet, box centred on it, look direction from yaw and pitch in degrees. */
public class Entity {
    private final Level level;
    public double x, y, z;
    public float yRot, xRot;
    /**
     * Eye height stays fixed; vanilla changes it with pose such as crouching.
     */
    public float width = 0.6f, height = 1.8f, eyeHeight = 1.62f;
    public boolean spectator, shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public boolean isAlive() { return true; }
    public boolean isSpectator() { return spectator; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public float getYRot() { return yRot; }
    public float getBbHeight() { return height; }
    public Vec3 getEyePosition() { return new Vec3(x, y + eyeHeight, z); }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Vanilla plays at the exact position with the entity's own sound source and not when
        // silent.
        level.playSound(null, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
