/*
 * Handles a player's click on an advanced player carried by a Create contraption. On the client it
 * sends the server the contraption entity's id and the block's local position so the moving player
 * menu can open. On either side it reports the click as handled.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.milevel.netmusicadvancedplayer.create.network.OpenMovingPlayerPacket;
import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class AdvancedPlayerMovingInteractionBehaviour extends MovingInteractionBehaviour {
    @Override
    public boolean handlePlayerInteraction(Player player, InteractionHand activeHand, BlockPos localPos, AbstractContraptionEntity contraptionEntity) {
        if (player.level().isClientSide()) {
            ClientPacketDistributor.sendToServer(new OpenMovingPlayerPacket(contraptionEntity.getId(), localPos));
        }
        return true;
    }
}
