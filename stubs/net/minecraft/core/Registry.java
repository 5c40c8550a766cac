// Stand-in for the host (Minecraft / Forge).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Keeps registered values by id; a value missing here is looked up in the data on the class path. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    public final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public Holder<T> getOrThrow(ResourceKey<T> element) {
        T value = entries.get(element.location());
        String data = "data/" + element.location().getNamespace() + "/" + key.location().getPath() + "/"
                + element.location().getPath() + ".json";
        if (value == null && ClassLoader.getSystemResource(data) == null) {
            throw new IllegalStateException("Missing element " + element.location() + " in " + key.location());
        }
        return new Holder<>(element, value);
    }
}
