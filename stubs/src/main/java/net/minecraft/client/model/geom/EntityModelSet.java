// Stand-in for Minecraft's EntityModelSet: bakes the registered layer definitions.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public record EntityModelSet(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
    public ModelPart bakeLayer(ModelLayerLocation location) { return layers.get(location).get().bakeRoot(); }
}
