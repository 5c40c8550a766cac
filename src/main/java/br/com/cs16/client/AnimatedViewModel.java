/*
 * Loads a gzipped JSON rig of skinned vertices, textured triangles and named frame sequences, then
 * turns an action name and a fractional frame into baked quads for first-person rendering. The
 * constructor fills the vertex, triangle and sequence tables once. frame() reads those tables,
 * blends the bone matrices of two neighbouring frames and memoises the last result. submit() takes
 * the current action and frame from GunPresentation, applies recoil offsets to the pose and passes
 * frame()'s quads to the collector.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Vector3f;

/** First-person view model whose vertices are moved by per-bone matrices interpolated between sequence frames. */
public final class AnimatedViewModel {
    /**
     * A sound tied to a point in a sequence; the frame may be fractional.
     */
    public record SoundCue(float frame, Identifier sound) {}
    /**
     * Each frame is a flat array holding one row-major 3x4 matrix (12 floats) per bone; frame()
     * itself uses only the frames, not fps or sounds.
     */
    public record Sequence(float fps, float[][] frames, List<SoundCue> sounds) {}

    /**
     * Each entry is x, y, z in rig space followed by a bone index at position 3, which selects
     * that bone's 12-float block in every frame.
     */
    private final float[][] vertices;
    /**
     * a, b and c index into vertices; u, v and w are the corners' atlas UVs packed with UVPair.
     */
    private record Triangle(int a, int b, int c, long u, long v, long w, BakedQuad.MaterialInfo material) {}
    private final List<Triangle> triangles = new ArrayList<>();
    public final Map<String, Sequence> sequences = new HashMap<>();
    /**
     * Cache key for the last build: the doubled, rounded frame and the requested action name.
     * cachedQuads is null until the first build, so the first call always builds.
     */
    private long cachedFrame = -1;
    private String cachedAction = "";
    private ItemQuads cachedQuads;

    public AnimatedViewModel(Identifier id, ItemModel.BakingContext context) {
        JsonObject data;
        // requireNonNull turns a missing resource into a NullPointerException; read errors become
        // an IllegalStateException naming the model.
        try (GZIPInputStream input = new GZIPInputStream(Objects.requireNonNull(getClass().getResourceAsStream("/assets/cs16/animations/" + id.getPath() + ".json.gz")))) {
            data = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException error) { throw new IllegalStateException("Cannot load animated view model " + id, error); }
        JsonArray source = data.getAsJsonArray("vertices");
        vertices = new float[source.size()][];
        for (int i = 0; i < vertices.length; i++) vertices[i] = floats(source.get(i).getAsJsonArray());
        List<Material.Baked> materials = new ArrayList<>();
        // Materials keep their JSON order, so a triangle's "t" value is an index into this list.
        for (JsonElement texture : data.getAsJsonArray("materials")) materials.add(context.blockModelBaker().materials().get(new Material(Identifier.parse(texture.getAsString())), id::toString));
        for (JsonElement element : data.getAsJsonArray("triangles")) {
            // Each corner is [vertex index, u, v]; getU and getV map the sprite-local u and v into
            // that sprite's region of the atlas.
            JsonObject triangle = element.getAsJsonObject(); JsonArray corners = triangle.getAsJsonArray("v");
            JsonArray a = corners.get(0).getAsJsonArray(), b = corners.get(1).getAsJsonArray(), c = corners.get(2).getAsJsonArray();
            Material.Baked material = materials.get(triangle.get("t").getAsInt());
            TextureAtlasSprite sprite = material.sprite();
            BakedQuad.MaterialInfo info = BakedQuad.MaterialInfo.of(material, sprite.transparency(), -1, null, 0);
            // Copies the derived info but swaps in the entity cutout render type for the sprite's
            // atlas, with tint index -1, no shade override and no light emission.
            info = new BakedQuad.MaterialInfo(info.sprite(), info.layer(), RenderTypes.entityCutout(sprite.atlasLocation()), info.itemGlintRenderType(), info.itemGlintSpecialRenderType(), -1, null, 0);
            long[] uv = new long[3];
            for (int k = 0; k < 3; k++) { JsonArray p = corners.get(k).getAsJsonArray(); uv[k] = UVPair.pack(sprite.getU(p.get(1).getAsFloat()), sprite.getV(p.get(2).getAsFloat())); }
            triangles.add(new Triangle(a.get(0).getAsInt(), b.get(0).getAsInt(), c.get(0).getAsInt(), uv[0], uv[1], uv[2], info));
        }
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("sequences").entrySet()) {
            JsonObject object = entry.getValue().getAsJsonObject(); JsonArray sourceFrames = object.getAsJsonArray("frames");
            float[][] frames = new float[sourceFrames.size()][];
            for (int i = 0; i < frames.length; i++) frames[i] = floats(sourceFrames.get(i).getAsJsonArray());
            List<SoundCue> cues = new ArrayList<>();
            for (JsonElement event : object.getAsJsonArray("events")) { JsonObject e = event.getAsJsonObject(); cues.add(new SoundCue(e.get("frame").getAsFloat(), Arsenal.id(e.get("sound").getAsString()))); }
            sequences.put(entry.getKey(), new Sequence(object.get("fps").getAsFloat(), frames, List.copyOf(cues)));
        }
    }

    private static float[] floats(JsonArray array) { float[] result = new float[array.size()]; for (int i = 0; i < result.length; i++) result[i] = array.get(i).getAsFloat(); return result; }
    /**
     * Counts every loaded triangle, including the zero-area ones that frame() leaves out.
     */
    public int triangleCount() { return triangles.size(); }

    /**
     * Unknown actions fall back to "idle". The frame is clamped to the sequence and snapped to
     * half-frame steps, so only whole and half frames are ever built, and repeated calls within
     * one step reuse the cached quads. Example: frame 3.3 gives stableFrame 7, which is rebuilt as
     * 3.5 and blends frames 3 and 4 equally.
     */
    public ItemQuads frame(String action, float frame) {
        Sequence sequence = sequences.getOrDefault(action, sequences.get("idle"));
        frame = Math.clamp(frame, 0.0f, sequence.frames.length - 1);
        long stableFrame = Math.round(frame * 2.0f);
        // The cache compares the requested name, not the sequence it resolved to.
        if (cachedQuads != null && stableFrame == cachedFrame && action.equals(cachedAction)) return cachedQuads;
        frame = stableFrame / 2.0f;
        // b is clamped so the last frame blends with itself; with 10 frames, frame 9 gives a = b =
        // 9 and mix 0.
        int a = Math.min((int) frame, sequence.frames.length - 1), b = Math.min(a + 1, sequence.frames.length - 1);
        float mix = frame - a; float[] pa = sequence.frames[a], pb = sequence.frames[b];
        Vector3f[] projected = new Vector3f[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            // base is the bone's offset into the frame array; for example, bone 2 starts at float
            // 24.
            float[] v = vertices[i]; int base = (int) v[3] * 12;
            float[] out = new float[3];
            // Each output coordinate is one row of the blended matrix times (x, y, z, 1), so
            // column 3 adds the translation.
            for (int r = 0; r < 3; r++) for (int c = 0, p = base + r * 4; c < 4; c++) out[r] += (pa[p + c] + (pb[p + c] - pa[p + c]) * mix) * (c == 3 ? 1.0f : v[c]);
            // Reorders the axes (rig x becomes -z, y becomes x, z becomes y) and divides by 32.
            projected[i] = new Vector3f(out[1] / 32.0f, out[2] / 32.0f, -out[0] / 32.0f);
        }
        List<BakedQuad> quads = new ArrayList<>(triangles.size());
        for (Triangle triangle : triangles) {
            Vector3f a2 = projected[triangle.a], b2 = projected[triangle.b], c = projected[triangle.c], normal = new Vector3f(b2).sub(a2).cross(new Vector3f(c).sub(a2));
            // Triangles that collapse to near-zero area after posing have no usable face direction
            // and are dropped.
            if (normal.lengthSquared() < 1.0e-16f) continue;
            // The third corner and its UV are repeated to form the quad's fourth vertex.
            quads.add(new BakedQuad(a2, b2, c, c, triangle.u, triangle.v, triangle.w, triangle.w, Direction.getApproximateNearest(normal.x, normal.y, normal.z), triangle.material));
        }
        cachedFrame = stableFrame; cachedAction = action; cachedQuads = ItemQuads.split(List.copyOf(quads)); return cachedQuads;
    }

    /**
     * The push and pop confine the recoil translation and the X-axis tilt (kick × 0.8 degrees) to
     * this one submission.
     */
    public void submit(PoseStack pose, SubmitNodeCollector collector, int light) {
        GunPresentation.Sample sample = GunPresentation.sample(this);
        pose.pushPose();
        pose.translate(GunPresentation.sideKick(), -GunPresentation.kick() * 0.007F, GunPresentation.kick() * 0.012F);
        pose.rotateDegrees(Axis.XP, GunPresentation.kick() * 0.8F);
        collector.submitItem(pose, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, light, OverlayTexture.NO_OVERLAY, 0, new int[0], frame(sample.action(), sample.frame()), ItemStackRenderState.FoilType.NONE);
        pose.popPose();
    }
}
