// Stand-in for Minecraft's CreativeModeTab: its display items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> displayItems;

    /**
     * The items are fixed when the tab is built; Minecraft fills them from a generator.
     */
    public CreativeModeTab(List<ItemStack> displayItems) { this.displayItems = new ArrayList<>(displayItems); }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }
}
