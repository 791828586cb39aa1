/*
 * Carries a server-to-client order to play a song for the player block at a position, holding the
 * BlockPos and the song info. The codec writes the position and then the song info, each with its
 * own stream codec, and reads them back in the same order into the record constructor.
 */
package com.milevel.netmusicadvancedplayer.network.pack;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record MusicToClientPack(BlockPos pos,
                                ItemMusicCD.SongInfo songInfo) implements CustomPacketPayload {
    /**
     * Both sides must use this same namespace and path for the payload to be matched on the wire.
     */
    public static final Type<MusicToClientPack> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "music_to_client"));

    public static final StreamCodec<ByteBuf, MusicToClientPack> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            MusicToClientPack::pos,
            ItemMusicCD.SongInfo.STREAM_CODEC,
            MusicToClientPack::songInfo,
            MusicToClientPack::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
