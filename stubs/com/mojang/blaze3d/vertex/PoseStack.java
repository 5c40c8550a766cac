// Stand-in for the host (Minecraft / Forge).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/**
 * Minecraft returns a Pose with normals; this, only the matrix.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(java.util.List.of(new Matrix4f()));

    public Matrix4f last() { return poses.peek(); }
    public void pushPose() { poses.push(new Matrix4f(poses.peek())); }
    public void popPose() { poses.pop(); }
    public void translate(float x, float y, float z) { poses.peek().translate(x, y, z); }
    public void rotateDegrees(Axis axis, float degrees) { poses.peek().rotate(axis.rotation((float) Math.toRadians(degrees))); }
}
