// Stand-in for Minecraft's ItemContainerContents: the stacks a container item holds.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    /**
     * Keeps trailing empty stacks; Minecraft trims them and returns EMPTY when every stack is
     * empty.
     */
    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    public void copyInto(NonNullList<ItemStack> target) {
        for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }
}
