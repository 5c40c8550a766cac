// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20.0f;
    public int invulnerableTime;
    public DamageSource lastDamageSource;

    public LivingEntity(Level level) {
        super(level);
    }

    @Override public boolean isAlive() { return health > 0; }
    public void setInvulnerableTime(int ticks) { invulnerableTime = ticks; }

    /** A hit leaves 10 ticks in which further hits are ignored. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Vanilla lets a stronger hit within that window deal the difference.
        if (invulnerableTime > 0) {
            return false;
        }
        invulnerableTime = 10;
        health -= amount;
        lastDamageSource = source;
        return true;
    }
}
