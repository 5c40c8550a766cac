/*
 * Bakes a static triangle mesh from a JSON resource into an item model. While constructing, it
 * also builds the AnimatedViewModel for the same identifier and stores it in a shared map for
 * first-person use. The constructor parses textures, triangles and per-context display transforms
 * once. update() then copies these prebuilt quads, bounds, particle material and transforms into a
 * new render layer.
 */
package br.com.cs16.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class ClassicMeshModel implements ItemModel {
    /**
     * Keyed by the identifier path alone, so a later model with the same path replaces the earlier
     * entry.
     */
    private static final Map<String, AnimatedViewModel> VIEWS = new ConcurrentHashMap<>();
    private final ItemQuads quads;
    private final Material.Baked particle;
    private final Map<String, ItemTransform> transforms;
    private final Vector3fc[] extents;
    private final Matrix4fc localTransform;
    /**
     * Triangles kept after zero-area ones are dropped; this is the count printed in the load log.
     */
    public final int triangleCount;

    /**
     * Returns null for any name whose model has not been constructed.
     */
    public static AnimatedViewModel view(String name) { return VIEWS.get(name); }

    /**
     * Divides each component by scale: 16 for positions and translations, 1 for rotations and
     * scales.
     */
    private static Vector3f vector(JsonArray array, float scale) {
        return new Vector3f(array.get(0).getAsFloat() / scale, array.get(1).getAsFloat() / scale, array.get(2).getAsFloat() / scale);
    }

    public ClassicMeshModel(Identifier id, ItemModel.BakingContext context, Matrix4fc localTransform) {
        // Copied into a new matrix so that later changes to the caller's matrix do not reach this
        // model.
        this.localTransform = new Matrix4f(localTransform);
        // Building the view loads its own resource and throws if that fails, so this model cannot
        // finish constructing without a registered view.
        VIEWS.put(id.getPath(), new AnimatedViewModel(id, context));
        String meshPath = "/assets/" + id.getNamespace() + "/meshes/" + id.getPath() + ".json";
        JsonObject mesh;
        try (InputStream input = ClassicMeshModel.class.getResourceAsStream(meshPath)) {
            // getResourceAsStream returns null for a missing file; raising an IOException sends
            // that case through the same IllegalStateException as read errors.
            if (input == null) throw new IOException("Missing " + meshPath);
            mesh = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException error) {
            throw new IllegalStateException("Cannot load classic weapon mesh: " + id, error);
        }

        List<Material.Baked> materials = new ArrayList<>();
        for (JsonElement textureElement : mesh.getAsJsonArray("textures")) {
            JsonObject texture = textureElement.getAsJsonObject();
            Identifier texturePath = Identifier.parse(texture.get("id").getAsString());
            materials.add(context.blockModelBaker().materials().get(new Material(texturePath), id::toString));
        }
        // The first texture supplies the particle sprite; an empty texture list makes getFirst
        // throw.
        particle = materials.getFirst();

        List<BakedQuad> baked = new ArrayList<>();
        List<Vector3fc> positions = new ArrayList<>();
        for (JsonElement primitive : mesh.getAsJsonArray("triangles")) {
            JsonObject triangle = primitive.getAsJsonObject();
            // Each vertex is [x, y, z, u, v]; x, y and z are divided by 16, and u and v are
            // sprite-local.
            JsonArray vertices = triangle.getAsJsonArray("v");
            var p = new Vector3f[3];
            long[] uv = new long[3];
            Material.Baked material = materials.get(triangle.get("t").getAsInt());
            TextureAtlasSprite sprite = material.sprite();
            for (int i = 0; i < 3; i++) {
                JsonArray vertex = vertices.get(i).getAsJsonArray();
                p[i] = vector(vertex, 16.0f);
                // Positions are collected before the zero-area check, so dropped triangles still
                // widen the bounds.
                positions.add(p[i]);
                uv[i] = UVPair.pack(sprite.getU(vertex.get(3).getAsFloat()), sprite.getV(vertex.get(4).getAsFloat()));
            }
            Vector3f normal = new Vector3f(p[1]).sub(p[0]).cross(new Vector3f(p[2]).sub(p[0]));
            // Zero-area triangles have no face direction to choose, so they are skipped.
            if (normal.lengthSquared() < 1.0e-16f) continue;
            Direction direction = Direction.getApproximateNearest(normal.x, normal.y, normal.z);
            BakedQuad.MaterialInfo base = BakedQuad.MaterialInfo.of(material, sprite.transparency(), -1, null, 0);
            // Keeps every field of the derived info except the render type, which becomes entity
            // cutout for the sprite's atlas.
            BakedQuad.MaterialInfo materialInfo = new BakedQuad.MaterialInfo(base.sprite(), base.layer(), RenderTypes.entityCutout(sprite.atlasLocation()), base.itemGlintRenderType(), base.itemGlintSpecialRenderType(), base.tintIndex(), base.shadeDirectionOverride(), base.lightEmission());
            // Each triangle is stored as a quad whose fourth vertex and UV repeat the third.
            baked.add(new BakedQuad(p[0], p[1], p[2], p[2], uv[0], uv[1], uv[2], uv[2], direction, materialInfo));
        }
        triangleCount = baked.size();
        quads = ItemQuads.split(List.copyOf(baked));
        // If no triangles are read, min stays at positive infinity and max at negative infinity.
        Vector3f min = new Vector3f(Float.POSITIVE_INFINITY), max = new Vector3f(Float.NEGATIVE_INFINITY);
        positions.forEach(position -> { min.min(position); max.max(position); });
        // The eight corners of the axis-aligned box around all vertices, with x varying fastest,
        // then y, then z.
        extents = new Vector3fc[]{
                new Vector3f(min.x, min.y, min.z), new Vector3f(max.x, min.y, min.z),
                new Vector3f(min.x, max.y, min.z), new Vector3f(max.x, max.y, min.z),
                new Vector3f(min.x, min.y, max.z), new Vector3f(max.x, min.y, max.z),
                new Vector3f(min.x, max.y, max.z), new Vector3f(max.x, max.y, max.z)
        };

        Map<String, ItemTransform> parsedTransforms = new HashMap<>();
        // Keys are matched against the display context's serialized name in update(); each entry
        // needs rotation, translation and scale arrays.
        for (Map.Entry<String, JsonElement> entry : mesh.getAsJsonObject("display").entrySet()) {
            JsonObject display = entry.getValue().getAsJsonObject();
            parsedTransforms.put(entry.getKey(), new ItemTransform(vector(display.getAsJsonArray("rotation"), 1.0f), vector(display.getAsJsonArray("translation"), 16.0f), vector(display.getAsJsonArray("scale"), 1.0f)));
        }
        transforms = Map.copyOf(parsedTransforms);
        System.out.println("[CS16 Mesh] " + id + ": " + triangleCount + " triangles, " + materials.size() + " source textures");
    }

    @Override
    public void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext context, ClientLevel level, ItemOwner owner, int seed) {
        ItemStackRenderState.LayerRenderState layer = state.newLayer();
        layer.setQuads(quads);
        layer.setParticleMaterial(particle);
        layer.setUsesBlockLight(true);
        // A context with no display entry gets no transform.
        layer.setItemTransform(transforms.getOrDefault(context.getSerializedName(), ItemTransform.NO_TRANSFORM));
        // The supplier returns the same precomputed eight corners on every call.
        layer.setExtents(() -> extents);
        layer.setLocalTransform(localTransform);
        state.appendModelIdentityElement(this);
    }
}
