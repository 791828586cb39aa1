// Stand-in for Minecraft's AbstractContainerMenu: slots, shift-click moves and clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int n = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                    target.setCount(target.getCount() + n);
                    stack.shrink(n);
                    slot.setChanged();
                    moved |= n > 0;
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    // The whole remaining stack goes into the first empty slot that accepts it,
                    // with no cap from the slot's limit, unlike Minecraft, which splits off at
                    // most that limit.
                    slot.set(stack.split(stack.getCount()));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
