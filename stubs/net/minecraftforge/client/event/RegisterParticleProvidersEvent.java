// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterParticleProvidersEvent {
    public static final EventBus<RegisterParticleProvidersEvent> BUS = new EventBus<>();
    private static final TextureAtlasSprite SPRITE = new TextureAtlasSprite(
            Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/particles.png"),
            Identifier.fromNamespaceAndPath("minecraft", "generic_0"));
    public final Map<SimpleParticleType, ParticleProvider<SimpleParticleType>> providers = new HashMap<>();

    public void registerSpriteSet(SimpleParticleType type, Function<SpriteSet, ParticleProvider<SimpleParticleType>> registration) {
        // Each sprite set hands out one fixed sprite for any age, unlike Minecraft's, which picks
        // among the particle's own sprites.
        providers.put(type, registration.apply(new SpriteSet() {
            @Override public TextureAtlasSprite first() { return SPRITE; }
            @Override public TextureAtlasSprite get(int age, int lifetime) { return SPRITE; }
        }));
    }
}
