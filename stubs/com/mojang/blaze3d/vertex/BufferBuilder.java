// Stand-in for Minecraft's vertex buffer (not the real game, nothing is drawn): records every vertex a renderer emits.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One emitted vertex: position after the pose, colour, uv, overlay, light and normal. */
    public static final class Vertex {
        public float x, y, z, red, green, blue, alpha, u, v, nx, ny, nz;
        public int overlay, light;
    }

    /**
     * Vertices are kept as objects in this list and read through vertices(). Minecraft's
     * BufferBuilder packs them into a byte buffer in the layout of its vertex format.
     */
    private final List<Vertex> vertices = new ArrayList<>();

    public List<Vertex> vertices() {
        return vertices;
    }

    private Vertex current() {
        if (vertices.isEmpty()) throw new IllegalStateException("No vertex started");
        return vertices.get(vertices.size() - 1);
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.x = x;
        vertex.y = y;
        vertex.z = z;
        vertices.add(vertex);
        return this;
    }

    @Override
    public VertexConsumer setColor(float red, float green, float blue, float alpha) {
        Vertex v = current();
        v.red = red;
        v.green = green;
        v.blue = blue;
        v.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        current().u = u;
        current().v = v;
        return this;
    }

    @Override
    public VertexConsumer setOverlay(int overlay) {
        current().overlay = overlay;
        return this;
    }

    @Override
    public VertexConsumer setLight(int light) {
        current().light = light;
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        Vertex v = current();
        v.nx = x;
        v.ny = y;
        v.nz = z;
        return this;
    }
}
