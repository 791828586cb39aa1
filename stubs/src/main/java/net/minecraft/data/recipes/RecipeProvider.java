// Stand-in for Minecraft's RecipeProvider and its Runner.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    protected Map<String, Object> has(ItemLike item) {
        return new TreeMap<>(Map.of("trigger", "minecraft:inventory_changed", "conditions", Map.of("items", List.of(Map.of("items", ShapelessRecipeBuilder.id(item))))));
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput packOutput;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            this.packOutput = packOutput;
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider provider, RecipeOutput output);

        @Override
        public void run() {
            // Runs synchronously here, blocking on the registries, where Minecraft's Runner
            // returns a future of the file writes.
            createRecipeProvider(registries.join(), (id, recipe, advancement) -> {
                try {
                    DataProvider.saveStable(recipe, packOutput.json("data", "recipe", id));
                    DataProvider.saveStable(advancement, packOutput.json("data", "advancement/recipes", id));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).buildRecipes();
        }
    }
}
