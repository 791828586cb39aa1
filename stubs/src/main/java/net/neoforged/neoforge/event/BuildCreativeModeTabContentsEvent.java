// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: edits a tab's display items.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) { this.tab = tab; }
    public CreativeModeTab getTab() { return tab; }

    /**
     * The visibility argument is ignored here, while NeoForge uses it to place the entry in the
     * tab, its search list or both.
     */
    public void insertAfter(ItemStack existing, ItemStack entry, CreativeModeTab.TabVisibility visibility) {
        var items = tab.getDisplayItems();
        for (int i = 0; i < items.size(); i++) {
            if (ItemStack.isSameItemSameComponents(items.get(i), existing)) {
                items.add(i + 1, entry);
                return;
            }
        }
        throw new IllegalArgumentException("Not in the tab: " + existing);
    }
}
