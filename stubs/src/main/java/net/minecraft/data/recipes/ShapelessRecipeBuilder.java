// Stand-in for Minecraft's ShapelessRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public final class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final ItemLike result;
    private final List<String> ingredients = new ArrayList<>();
    private final Map<String, Object> criteria = new LinkedHashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result;
    }

    static String id(ItemLike item) { return Registry.of(Registries.ITEM).getKey(item.asItem()).toString(); }

    public static ShapelessRecipeBuilder shapeless(HolderLookup.RegistryLookup<Item> items, RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(id(item));
        return this;
    }

    public ShapelessRecipeBuilder unlockedBy(String name, Map<String, Object> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    /**
     * Saving with no unlockedBy criterion is allowed here, where Minecraft throws for a recipe
     * with no way of obtaining it.
     */
    public void save(RecipeOutput output, String name) {
        Identifier id = Identifier.parse(name);
        output.accept(id, new TreeMap<>(Map.of("type", "minecraft:crafting_shapeless", "category", category.name().toLowerCase(Locale.ROOT),
                        "ingredients", ingredients, "result", new TreeMap<>(Map.of("id", id(result), "count", 1)))),
                new TreeMap<>(Map.of("criteria", criteria, "rewards", Map.of("recipes", List.of(id.toString())))));
    }
}
