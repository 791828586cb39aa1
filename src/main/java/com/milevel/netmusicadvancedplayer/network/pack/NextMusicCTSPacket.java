/*
 * Carries a client-to-server request to skip the song at the player block at a position. The
 * position is its only field, and the BlockPos stream codec writes it.
 */
package com.milevel.netmusicadvancedplayer.network.pack;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record NextMusicCTSPacket(BlockPos pos) implements CustomPacketPayload {
    /**
     * Both sides key the payload by this identifier, so it must match on both ends.
     */
    public static final Type<NextMusicCTSPacket> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "next_music"));

    public static final StreamCodec<ByteBuf, NextMusicCTSPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            NextMusicCTSPacket::pos,
            NextMusicCTSPacket::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
