// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

/** One bus per event type, for one mod. */
public class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> bus(Class<T> type) {
        return (EventBus<T>) buses.computeIfAbsent(type, t -> new EventBus<>());
    }
}
