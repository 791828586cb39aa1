/*
 * Server handlers for client packets about advanced players on contraptions. One opens the
 * player's menu for a contraption position. The other accepts an edited block entity tag, but only
 * from a player whose open menu is for that same contraption and position, and writes it into the
 * actor's movement context and the contraption's block map. Both find the entity by id in the
 * player's level and ignore ids that are not contraption entities.
 */
package com.milevel.netmusicadvancedplayer.create.network;

import com.milevel.netmusicadvancedplayer.create.MovingAdvancedPlayerMenu;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.commons.lang3.tuple.MutablePair;
import org.jetbrains.annotations.NotNull;

public class ServerHandler {
    public static void handleOpenMovingPlayerPacket(OpenMovingPlayerPacket packet, IPayloadContext ctx) {
        Player player = ctx.player();
        BlockPos localPos = packet.localPos();
        Entity entity = player.level().getEntity(packet.entityID());
        if (entity instanceof AbstractContraptionEntity contraptionEntity) {
            // The anonymous provider captures localPos and contraptionEntity, so the menu is built
            // from the packet's values.
            player.openMenu(new MenuProvider() {
                @Override
                public @NotNull Component getDisplayName() {
                    return Component.translatable("block.netmusicadvancedplayer.advanced_player");
                }

                @Override
                public @NotNull AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
                    return new MovingAdvancedPlayerMenu(containerId, inventory, localPos, contraptionEntity);
                }

                @Override
                public void writeClientSideData(@NotNull AbstractContainerMenu abstractContainerMenu, @NotNull RegistryFriendlyByteBuf buf) {
                    if (abstractContainerMenu instanceof MovingAdvancedPlayerMenu menu) {
                        buf.writeBlockPos(menu.getLocalPos());
                        buf.writeInt(menu.getContraptionEntity().getId());
                    }
                }
            });
        }
    }

    public static void handleUpdateMovingPlayerDataPacket(UpdateMovingPlayerDataPacketCTS packet, IPayloadContext ctx) {
        Player player = ctx.player();
        BlockPos localPos = packet.localPos();
        Entity entity = player.level().getEntity(packet.entityID());
        // The entity must be the very same object as the menu's entity and the position must be
        // equal, so a packet naming another contraption or slot while this menu is open is
        // dropped.
        if (entity instanceof AbstractContraptionEntity contraptionEntity && player.containerMenu instanceof MovingAdvancedPlayerMenu menu && menu.getContraptionEntity() == entity && menu.getLocalPos().equals(localPos)) {
            Contraption contraption = contraptionEntity.getContraption();
            MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor = contraption.getActorAt(localPos);
            if (actor == null) {
                return;
            }
            MovementContext actorContext = actor.right;
            if (actorContext == null) {
                return;
            }
            // The client's tag is stored unchanged in the movement context and in a new block map
            // entry with the old position and state; this handler sends nothing back to clients.
            actorContext.blockEntityData = packet.data();
            StructureTemplate.StructureBlockInfo old = contraption.getBlocks().remove(localPos);
            contraption.getBlocks().put(localPos, new StructureTemplate.StructureBlockInfo(old.pos(), old.state(), packet.data()));
        }
    }
}
