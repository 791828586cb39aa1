// Stand-in for Minecraft's ModelPart: each box hands 24 corners to the consumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public class ModelPart {
    public boolean visible = true;
    private final List<float[]> boxes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<float[]> boxes, Map<String, ModelPart> children, PartPose pose) {
        this.boxes = boxes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart getChild(String name) { return children.get(name); }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        // Only the pose's offset is applied, unlike Minecraft, which also rotates and scales;
        // light, overlay and color are ignored.
        poseStack.translate(pose.x() / 16, pose.y() / 16, pose.z() / 16);
        for (float[] box : boxes) {
            for (int corner = 0; corner < 24; corner++) {
                Vector3f p = poseStack.last().pose().transformPosition(new Vector3f(box[(corner & 1) * 3], box[1 + (corner >> 1 & 1) * 3], box[2 + (corner >> 2 & 1) * 3]).div(16));
                consumer.addVertex(p.x, p.y, p.z);
            }
        }
        children.values().forEach(child -> child.render(poseStack, consumer, light, overlay, color));
        poseStack.popPose();
    }
}
