// Stand-in for the host (Minecraft / Forge).
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    public final boolean overrideLimiter;

    public SimpleParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }
}
