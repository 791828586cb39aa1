/*
 * Server-to-client payload telling clients to start a song for the advanced player at a local
 * position on a contraption entity, which is named by its numeric id.
 */
package com.milevel.netmusicadvancedplayer.create.network;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record MovingPlayerMusicToClientPack(int entityID, BlockPos localPos, ItemMusicCD.SongInfo songInfo) implements CustomPacketPayload {
    /**
     * Registry id for this payload; it must be unique among the registered payloads.
     */
    public static final Type<MovingPlayerMusicToClientPack> TYPE = new Type<>(Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "moving_player_music_to_client"));
    /**
     * Writes the id as a plain int, then the position, then the song info, and rebuilds the record
     * in that same order.
     */
    public static final StreamCodec<ByteBuf, MovingPlayerMusicToClientPack> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, MovingPlayerMusicToClientPack::entityID,
            BlockPos.STREAM_CODEC, MovingPlayerMusicToClientPack::localPos,
            ItemMusicCD.SongInfo.STREAM_CODEC, MovingPlayerMusicToClientPack::songInfo,
            MovingPlayerMusicToClientPack::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
