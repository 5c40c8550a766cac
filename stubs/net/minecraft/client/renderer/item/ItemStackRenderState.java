// Stand-in for the host (Minecraft / Forge).
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;

public class ItemStackRenderState {
    public enum FoilType { NONE }

    public final List<LayerRenderState> layers = new ArrayList<>();
    public final List<Object> modelIdentity = new ArrayList<>();

    public LayerRenderState newLayer() {
        LayerRenderState layer = new LayerRenderState();
        layers.add(layer);
        return layer;
    }

    public void appendModelIdentityElement(Object element) { modelIdentity.add(element); }

    public static class LayerRenderState {
        public ItemQuads quads;
        public Material.Baked particle;
        public boolean usesBlockLight;
        public ItemTransform transform;
        public Supplier<Vector3fc[]> extents;
        public Matrix4fc localTransform;

        public void setQuads(ItemQuads quads) { this.quads = quads; }
        public void setParticleMaterial(Material.Baked particle) { this.particle = particle; }
        public void setUsesBlockLight(boolean uses) { usesBlockLight = uses; }
        public void setItemTransform(ItemTransform transform) { this.transform = transform; }
        public void setExtents(Supplier<Vector3fc[]> extents) { this.extents = extents; }
        public void setLocalTransform(Matrix4fc transform) { localTransform = transform; }
    }
}
