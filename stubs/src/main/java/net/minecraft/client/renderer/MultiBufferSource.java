// Stand-in for Minecraft's MultiBufferSource: counts vertices, keeps texts.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, Integer> vertices = new LinkedHashMap<>();
        public final List<String> texts = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) { return (x, y, z) -> vertices.merge(type, 1, Integer::sum); }

        @Override
        public String toString() { return "vertices " + vertices + ", texts " + texts; }
    }
}
