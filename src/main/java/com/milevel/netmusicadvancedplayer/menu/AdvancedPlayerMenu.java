/*
 * Container menu for a placed advanced player. Eighteen slots backed by the block entity come
 * first, in two rows, followed by the player's main inventory and hotbar. Shift-click moves stacks
 * between the block's slots and the player's, and the block entity decides whether the menu stays
 * valid.
 */
package com.milevel.netmusicadvancedplayer.menu;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AdvancedPlayerMenu extends AbstractContainerMenu {
    /**
     * Number of block entity slots; they take menu indices 0 to 17, and the player's slots start
     * at this index.
     */
    private static final int PLAYER_SLOTS = 18;
    private final AdvancedPlayerBlockEntity blockEntity;

    public AdvancedPlayerMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // On the client this looks up the block entity at the position the server wrote; anything
        // other than an AdvancedPlayerBlockEntity there fails the cast.
        this(containerId, inventory, (AdvancedPlayerBlockEntity) inventory.player.level().getBlockEntity(buf.readBlockPos()));
    }

    public AdvancedPlayerMenu(int containerId, Inventory inventory, AdvancedPlayerBlockEntity blockEntity) {
        super(NetMusicAdvancedPlayer.ADVANCED_PLAYER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        for (int i = 0; i < PLAYER_SLOTS; i++) {
            // Two rows of nine; for example i=9 is container slot 9 at x 8, y 54.
            addSlot(new Slot(blockEntity, i, 8 + i % 9 * 18, 36 + i / 9 * 18));
        }
        for (int i = 0; i < 27; i++) {
            addSlot(new Slot(inventory, i + 9, 8 + i % 9 * 18, 86 + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, 8 + i * 18, 144));
        }
    }

    public AdvancedPlayerBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // Block slots empty into the player's slots searched from the end, so the hotbar comes
        // first; player slots fill block slots 0 to 17 from the start.
        boolean done = index < PLAYER_SLOTS ? moveItemStackTo(stack, PLAYER_SLOTS, slots.size(), true) : moveItemStackTo(stack, 0, PLAYER_SLOTS, false);
        if (!done) {
            // Returning EMPTY when nothing moved tells the caller to stop repeating the
            // shift-click.
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returns the copy taken before the move, not what is left in the slot.
        return moved;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return blockEntity.stillValid(player);
    }
}
