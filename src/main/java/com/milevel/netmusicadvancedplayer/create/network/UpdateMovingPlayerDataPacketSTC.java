/*
 * Server-to-client payload carrying the block entity tag made when the server moves an advanced
 * player on a contraption to its next song; the client handler writes it into its own copy.
 */
package com.milevel.netmusicadvancedplayer.create.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record UpdateMovingPlayerDataPacketSTC(int entityID, BlockPos localPos, CompoundTag tag) implements CustomPacketPayload {
    /**
     * Its id differs from the client-to-server packet's, so the two directions register separately
     * even though their fields match.
     */
    public static final CustomPacketPayload.Type<UpdateMovingPlayerDataPacketSTC> TYPE = new Type<>(Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "update_client_moving_player_data"));
    /**
     * The int id, then the position, then the tag through CompoundTag.CODEC, read back in that
     * order.
     */
    public static final StreamCodec<ByteBuf, UpdateMovingPlayerDataPacketSTC> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, UpdateMovingPlayerDataPacketSTC::entityID,
            BlockPos.STREAM_CODEC, UpdateMovingPlayerDataPacketSTC::localPos,
            ByteBufCodecs.fromCodec(CompoundTag.CODEC), UpdateMovingPlayerDataPacketSTC::tag,
            UpdateMovingPlayerDataPacketSTC::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
