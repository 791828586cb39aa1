// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    /**
     * The properties are ignored here, unlike Minecraft, where they set stack size and more.
     */
    public Item(Properties properties) { }
    public static Item byBlock(Block block) { return BY_BLOCK.get(block); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    @Override
    public Item asItem() { return this; }

    @Override
    public String toString() { return String.valueOf(Registry.of(Registries.ITEM).getKey(this)); }

    public static class Properties {
        public Properties setId(ResourceKey<Item> id) { return this; }
    }
}
