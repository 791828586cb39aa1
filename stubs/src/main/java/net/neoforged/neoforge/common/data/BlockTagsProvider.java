// Stand-in for NeoForge's BlockTagsProvider: writes each tag's block ids.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Block>, List<String>> tags = new LinkedHashMap<>();

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Block> tag) { return new TagAppender(tags.computeIfAbsent(tag, t -> new ArrayList<>())); }

    /**
     * Writes synchronously and may throw IOException, unlike Minecraft's DataProvider, whose run
     * takes a CachedOutput and returns a CompletableFuture.
     */
    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (var entry : tags.entrySet()) DataProvider.saveStable(Map.of("values", entry.getValue()), output.json("data", "tags/block", entry.getKey().location()));
    }

    @Override
    public String getName() { return "Block Tags"; }

    public record TagAppender(List<String> values) {
        public TagAppender add(Block block) {
            values.add(Registry.of(Registries.BLOCK).getKey(block).toString());
            return this;
        }
    }
}
