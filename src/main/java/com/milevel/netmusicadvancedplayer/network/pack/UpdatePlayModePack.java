/*
 * Carries a client-to-server update that replaces the play-mode settings of the player block at a
 * position. It holds the position and an AdvancedPlayerData value. The server applies it only
 * after checking that the block entity exists there and passes stillValid.
 */
package com.milevel.netmusicadvancedplayer.network.pack;

import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerData;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record UpdatePlayModePack(BlockPos pos,
                                 AdvancedPlayerData data) implements CustomPacketPayload {
    public static final Type<UpdatePlayModePack> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "update_play_mode"));

    /**
     * AdvancedPlayerData supplies only a Codec, so ByteBufCodecs.fromCodec adapts it for the
     * buffer by serialising through NBT; the position is written first.
     */
    public static final StreamCodec<ByteBuf, UpdatePlayModePack> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            UpdatePlayModePack::pos,
            ByteBufCodecs.fromCodec(AdvancedPlayerData.CODEC),
            UpdatePlayModePack::data,
            UpdatePlayModePack::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
