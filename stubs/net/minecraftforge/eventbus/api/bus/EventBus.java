// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void addListener(Consumer<T> listener) { listeners.add(listener); }

    /**
     * Runs listeners in the order they were added, with no priorities, unlike Forge's bus.
     */
    public T post(T event) {
        listeners.forEach(l -> l.accept(event));
        return event;
    }
}
