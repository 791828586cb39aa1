/*
 * Container menu for an advanced player riding a Create contraption, where no block entity exists
 * in the world. It holds only the player's inventory slots. It builds, on first use, a detached
 * AdvancedPlayerBlockEntity that mirrors the contraption actor's stored data. getBlockEntity
 * reloads it when the actor's tag object changes, and any setChanged on it writes its saved data
 * back into the actor and sends that data to the server. The menu stays valid while the
 * contraption entity is alive.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.create.network.UpdateMovingPlayerDataPacketCTS;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.jetbrains.annotations.NotNull;

public class MovingAdvancedPlayerMenu extends AbstractContainerMenu {
    private final BlockPos localPos;
    private final AbstractContraptionEntity contraptionEntity;
    private AdvancedPlayerBlockEntity blockEntity;
    private CompoundTag loadedData;

    public MovingAdvancedPlayerMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // Reads the position first and then the entity id, so the writer must use the same order.
        // If no entity has that id, contraptionEntity is null and getBlockEntity will throw.
        this(containerId, inventory, buf.readBlockPos(), (AbstractContraptionEntity) inventory.player.level().getEntity(buf.readInt()));
    }

    public MovingAdvancedPlayerMenu(int containerId, Inventory inventory, BlockPos localPos, AbstractContraptionEntity contraptionEntity) {
        super(CreateRegistry.MOVING_ADVANCED_PLAYER_MENU.get(), containerId);
        this.localPos = localPos;
        this.contraptionEntity = contraptionEntity;
        for (int i = 0; i < 27; i++) {
            // Main inventory indices 9 to 35 are laid out in three rows of nine; for example i=10
            // gives inventory index 19 at x 26, y 104.
            addSlot(new Slot(inventory, i + 9, 8 + i % 9 * 18, 86 + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            // Hotbar indices 0 to 8 are placed on one row at y 144.
            addSlot(new Slot(inventory, i, 8 + i * 18, 144));
        }
    }

    public BlockPos getLocalPos() {
        return localPos;
    }

    public AbstractContraptionEntity getContraptionEntity() {
        return contraptionEntity;
    }

    public AdvancedPlayerBlockEntity getBlockEntity() {
        // The actor's context is fetched on every call, but the anonymous subclass below captures
        // the context from the first call only.
        MovementContext context = contraptionEntity.getContraption().getActorAt(localPos).right;
        if (blockEntity == null) {
            // BlockPos.ZERO and the default state: this block entity is not placed anywhere and
            // only carries the actor's data.
            blockEntity = new AdvancedPlayerBlockEntity(BlockPos.ZERO, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get().defaultBlockState()) {
                @Override
                public void setChanged() {
                    // Storing the saved tag in loadedData as well makes the identity check below
                    // treat it as already loaded, so it is not read back in.
                    context.blockEntityData = loadedData = saveWithoutMetadata(contraptionEntity.level().registryAccess());
                    ClientPacketDistributor.sendToServer(new UpdateMovingPlayerDataPacketCTS(contraptionEntity.getId(), localPos, context.blockEntityData));
                }
            };
        }
        // This is a reference comparison: it reloads only when a different tag object has been
        // assigned to the actor, and it also covers the first call, where loadedData is still
        // null.
        if (loadedData != context.blockEntityData) {
            blockEntity.loadCustomOnly(loadedData = context.blockEntityData, contraptionEntity.level().registryAccess());
        }
        return blockEntity;
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        // Shift-click never moves anything, since the menu holds only the player's own slots.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return contraptionEntity.isAlive();
    }
}
