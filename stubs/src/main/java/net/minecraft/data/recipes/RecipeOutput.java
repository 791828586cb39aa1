// Stand-in for Minecraft's RecipeOutput: takes a recipe and its unlocking advancement.
package net.minecraft.data.recipes;

import java.util.Map;

import net.minecraft.resources.Identifier;

public interface RecipeOutput {
    void accept(Identifier id, Map<String, Object> recipe, Map<String, Object> advancement);
}
