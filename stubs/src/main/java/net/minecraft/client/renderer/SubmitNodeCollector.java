// Stand-in for the host (Minecraft): takes what renderers submit and records the vertices instead of drawing them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    private final List<Vertex> vertices = new ArrayList<>();

    public List<Vertex> vertices() { return vertices; }

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        renderer.render(poseStack.last(), new VertexConsumer() {
            private Vertex last;

            @Override
            public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                last = new Vertex(renderType, pose.x() + x, pose.y() + y, pose.z() + z);
                vertices.add(last);
                return this;
            }

            @Override
            public VertexConsumer setUv(float u, float v) {
                last.u = u;
                last.v = v;
                return this;
            }

            @Override
            public VertexConsumer setLight(int light) {
                last.light = light;
                return this;
            }

            @Override
            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                last.normal = new float[] { x, y, z };
                return this;
            }

            // Colour and overlay calls are ignored here and nothing is drawn, whereas Minecraft's
            // collector queues the geometry with every attribute for drawing.
            @Override
            public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }

            @Override
            public VertexConsumer setOverlay(int overlay) { return this; }
        });
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    public static final class Vertex {
        public final RenderType renderType;
        public final double x, y, z;
        public float u, v;
        public int light;
        public float[] normal;

        Vertex(RenderType renderType, double x, double y, double z) {
            this.renderType = renderType;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
