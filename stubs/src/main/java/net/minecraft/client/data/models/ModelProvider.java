// Stand-in for Minecraft's ModelProvider.
package net.minecraft.client.data.models;

import java.io.IOException;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput output;

    public ModelProvider(PackOutput output, String modId) { this.output = output; }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    @Override
    public void run() throws IOException {
        // Item models are never written here, and nothing checks for blocks left without a
        // definition, which Minecraft's provider does.
        BlockModelGenerators blockModels = new BlockModelGenerators();
        registerModels(blockModels, new ItemModelGenerators());
        for (var entry : blockModels.blockStates.entrySet()) DataProvider.saveStable(entry.getValue(), output.json("assets", "blockstates", entry.getKey()));
        for (var entry : blockModels.models.entrySet()) DataProvider.saveStable(entry.getValue(), output.json("assets", "models", entry.getKey()));
    }

    @Override
    public String getName() { return "Model Definitions"; }
}
