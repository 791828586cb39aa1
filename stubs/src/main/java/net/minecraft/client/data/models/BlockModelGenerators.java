// Stand-in for Minecraft's BlockModelGenerators.
package net.minecraft.client.data.models;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockModelGenerators {
    final Map<Identifier, Object> blockStates = new LinkedHashMap<>();
    final Map<Identifier, Object> models = new LinkedHashMap<>();

    public void createParticleOnlyBlock(Block block, Block particle) {
        Identifier id = Registry.of(Registries.BLOCK).getKey(block);
        Identifier particleId = Registry.of(Registries.BLOCK).getKey(particle);
        Identifier model = new Identifier(id.namespace(), "block/" + id.path());
        models.put(model, Map.of("textures", Map.of("particle", particleId.namespace() + ":block/" + particleId.path())));
        blockStates.put(id, Map.of("variants", Map.of("", Map.of("model", model.toString()))));
    }
}
