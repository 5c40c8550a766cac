// Stand-in for the host (Minecraft / Forge).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Vanilla returns how many players received them, not count.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }
}
