/*
 * Client-to-server payload asking the server to open the advanced player menu for the player at
 * localPos on the contraption with entityID.
 */
package com.milevel.netmusicadvancedplayer.create.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record OpenMovingPlayerPacket(int entityID, BlockPos localPos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenMovingPlayerPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "open_moving_player"));
    /**
     * Writes the entity id as a plain int, then the position, and decodes them in that same order
     * into the record.
     */
    public static final StreamCodec<ByteBuf, OpenMovingPlayerPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, OpenMovingPlayerPacket::entityID,
            BlockPos.STREAM_CODEC, OpenMovingPlayerPacket::localPos,
            OpenMovingPlayerPacket::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
