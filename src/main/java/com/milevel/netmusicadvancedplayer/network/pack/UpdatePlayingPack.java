/*
 * Carries a client-to-server update that replaces the playing state of the player block at a
 * position. It holds the position and an AdvancedPlayerPlayingData value. The server applies it
 * only after checking that the block entity exists there and passes stillValid.
 */
package com.milevel.netmusicadvancedplayer.network.pack;

import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record UpdatePlayingPack(BlockPos pos,
                                AdvancedPlayerPlayingData data) implements CustomPacketPayload {
    public static final Type<UpdatePlayingPack> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "update_playing"));

    /**
     * AdvancedPlayerPlayingData supplies only a Codec, so ByteBufCodecs.fromCodec adapts it for
     * the buffer by serialising through NBT; the position is written first.
     */
    public static final StreamCodec<ByteBuf, UpdatePlayingPack> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            UpdatePlayingPack::pos,
            ByteBufCodecs.fromCodec(AdvancedPlayerPlayingData.CODEC),
            UpdatePlayingPack::data,
            UpdatePlayingPack::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
