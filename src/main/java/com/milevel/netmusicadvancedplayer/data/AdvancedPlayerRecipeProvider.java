/*
 * Generates two shapeless recipes that turn the base NetMusic player into the advanced player and
 * back, one item for one. Data generation builds the Runner, which creates an
 * AdvancedPlayerRecipeProvider with the registry lookup and the recipe output. buildRecipes then
 * writes both recipes to that output. Each recipe unlocks in the recipe book once the player holds
 * its input item.
 */
package com.milevel.netmusicadvancedplayer.data;

import com.github.tartaricacid.netmusic.init.InitItems;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Item;

public class AdvancedPlayerRecipeProvider extends RecipeProvider {

    public AdvancedPlayerRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    @Override
    protected void buildRecipes() {
        // lookupOrThrow stops data generation with an exception if the passed registries have no
        // item registry.
        final HolderLookup.RegistryLookup<Item> itemRegistryLookup = this.registries.lookupOrThrow(Registries.ITEM);

        // 网易云音乐 -> 先进点唱机
        ShapelessRecipeBuilder.shapeless(itemRegistryLookup, RecipeCategory.MISC, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get())
                .requires(InitItems.MUSIC_PLAYER.get())
                .unlockedBy("has_player", has(InitItems.MUSIC_PLAYER.get()))
                .save(output, "normal_to_advanced");

        // 先进点唱机 -> 网易云音乐
        ShapelessRecipeBuilder.shapeless(itemRegistryLookup, RecipeCategory.MISC, InitItems.MUSIC_PLAYER.get())
                .requires(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get())
                .unlockedBy("has_advanced_player", has(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get()))
                .save(output, "advanced_to_normal");
    }

    /**
     * The Runner waits for the registry lookup future and then creates the provider that holds the
     * recipes.
     */
    public static final class Runner extends RecipeProvider.Runner {

        public Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            super(packOutput, registries);
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider provider, RecipeOutput recipeOutput) {
            // A new provider is made for each run, bound to that run's lookup and output.
            return new AdvancedPlayerRecipeProvider(provider, recipeOutput);
        }

        @Override
        public String getName() {
            // This name identifies the provider in data-generation output.
            return "Net Music Advanced Player";
        }
    }
}
