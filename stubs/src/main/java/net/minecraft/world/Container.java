// Stand-in for Minecraft's Container, worked through the list of its stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface Container {
    NonNullList<ItemStack> getItems();

    void setChanged();

    default boolean isEmpty() { return getItems().stream().allMatch(ItemStack::isEmpty); }
    default ItemStack getItem(int slot) { return getItems().get(slot); }

    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        setChanged();
    }
}
