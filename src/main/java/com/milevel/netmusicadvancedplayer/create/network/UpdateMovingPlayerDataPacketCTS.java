/*
 * Client-to-server payload carrying a full replacement block entity tag for the advanced player at
 * a contraption position; the server handler applies it only when the sender's open menu matches.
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

public record UpdateMovingPlayerDataPacketCTS(int entityID, BlockPos localPos, CompoundTag data) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UpdateMovingPlayerDataPacketCTS> TYPE = new Type<>(Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "update_moving_player_data"));
    /**
     * Encodes the int id and the position, then the tag through CompoundTag.CODEC wrapped by
     * ByteBufCodecs.fromCodec, and decodes in the same order.
     */
    public static final StreamCodec<ByteBuf, UpdateMovingPlayerDataPacketCTS> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, UpdateMovingPlayerDataPacketCTS::entityID,
            BlockPos.STREAM_CODEC, UpdateMovingPlayerDataPacketCTS::localPos,
            ByteBufCodecs.fromCodec(CompoundTag.CODEC), UpdateMovingPlayerDataPacketCTS::data,
            UpdateMovingPlayerDataPacketCTS::new
    );


    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
