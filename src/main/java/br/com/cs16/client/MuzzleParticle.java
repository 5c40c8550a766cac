/*
 * Renders the two muzzle flash particles: a brief full-bright spark and a longer puff of smoke
 * that rises, grows and fades. register() binds each particle type to a provider that ignores the
 * spawn velocity and builds the matching variant.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

public final class MuzzleParticle extends SingleQuadParticle {
    public static final float SPARK_SIZE = 0.006f, SMOKE_SIZE = 0.008f;
    public static final int SPARK_TICKS = 2, SMOKE_TICKS = 6;
    private final boolean smoke; private final SpriteSet sprites;

    public MuzzleParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, boolean smoke) {
        super(level, x, y, z, sprites.first());
        this.sprites = sprites; this.smoke = smoke; lifetime = smoke ? SMOKE_TICKS : SPARK_TICKS;
        quadSize = smoke ? SMOKE_SIZE : SPARK_SIZE; hasPhysics = false; gravity = 0; friction = .85f;
        // Smoke starts drifting up 0.004 per tick, slowed each tick by friction 0.85, while sparks
        // stay in place.
        xd = 0; yd = smoke ? .004 : 0; zd = 0; setColor(smoke ? .65f : 1, smoke ? .65f : .83f, smoke ? .65f : .38f); alpha = smoke ? .18f : 1;
    }
    /**
     * Smoke grows linearly to double size over its life, so at age 3 of 6 a 0.008 quad draws at
     * 0.012.
     */
    @Override public float getQuadSize(float partial) { return quadSize * (smoke ? 1 + Math.clamp((age + partial) / lifetime, 0, 1) : 1); }
    @Override public void tick() {
        super.tick();
        // Smoke alpha falls linearly from 0.18 to 0 with age, reaching 0.09 at age 3.
        if (smoke) { setSpriteFromAge(sprites); alpha = .18f * (1 - (float) age / lifetime); }
    }
    /**
     * Sparks use maximum block and sky light so they stay bright in darkness.
     */
    @Override protected int getLightCoords(float partial) { return smoke ? super.getLightCoords(partial) : 0x00F000F0; }
    @Override protected SingleQuadParticle.Layer getLayer() { return SingleQuadParticle.Layer.TRANSLUCENT; }

    public static void register() {
        RegisterParticleProvidersEvent.BUS.addListener(e -> {
            e.registerSpriteSet(Arsenal.MUZZLE_SPARK, s -> (t, l, x, y, z, xd, yd, zd, r) -> new MuzzleParticle(l, x, y, z, s, false));
            e.registerSpriteSet(Arsenal.MUZZLE_SMOKE, s -> (t, l, x, y, z, xd, yd, zd, r) -> new MuzzleParticle(l, x, y, z, s, true));
        });
    }
}
