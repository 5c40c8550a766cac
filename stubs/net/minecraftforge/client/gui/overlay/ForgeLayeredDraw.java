// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** Named HUD layers, drawn in the order they were added. */
public class ForgeLayeredDraw {
    public static final Identifier CROSSHAIR = Identifier.fromNamespaceAndPath("minecraft", "crosshair");
    private final Map<Identifier, Layer> layers = new LinkedHashMap<>();

    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker delta);
    }

    public void add(Identifier name, Layer layer) { layers.put(name, layer); }

    /** Puts a layer made from the one under that name in its place. */
    public void wrap(Identifier name, UnaryOperator<Layer> wrapper) { layers.put(name, wrapper.apply(layers.get(name))); }

    public void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        layers.values().forEach(layer -> layer.render(graphics, delta));
    }
}
