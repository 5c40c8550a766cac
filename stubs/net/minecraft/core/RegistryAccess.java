// Stand-in for the host (Minecraft / Forge).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        // Unknown keys get an empty registry instead of throwing.
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>(key));
    }
}
