// Stand-in for NetMusic's music CD and its song info.
package com.github.tartaricacid.netmusic.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemMusicCD extends Item {
    public static final DataComponentType<SongInfo> SONG_INFO = Registry.register(Registries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("netmusic", "song_info"),
            DataComponentType.<SongInfo>builder().persistent(SongInfo.CODEC).build());

    public ItemMusicCD(Properties properties) { super(properties); }
    public static SongInfo getSongInfo(ItemStack stack) { return stack.get(SONG_INFO); }

    public static class SongInfo {
        public static final Codec<SongInfo> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("url").forGetter(info -> info.songUrl),
                Codec.STRING.fieldOf("name").forGetter(info -> info.songName),
                Codec.INT.fieldOf("time").forGetter(info -> info.songTime),
                Codec.STRING.fieldOf("trans_name").forGetter(info -> info.transName),
                Codec.STRING.listOf().fieldOf("artists").forGetter(info -> info.artists),
                Codec.BOOL.fieldOf("vip").forGetter(info -> info.vip)
        ).apply(instance, SongInfo::new));
        public static final StreamCodec<ByteBuf, SongInfo> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
        public String songUrl;
        public String songName;
        public int songTime;
        public String transName;
        public List<String> artists;
        public boolean vip;

        public SongInfo(String songUrl, String songName, int songTime, String transName, List<String> artists, boolean vip) {
            this.songUrl = songUrl;
            this.songName = songName;
            this.songTime = songTime;
            this.transName = transName;
            this.artists = artists;
            this.vip = vip;
        }

        @Override
        public String toString() { return songName + " (" + songUrl + ", " + songTime + " s" + (vip ? ", vip" : "") + ")"; }
    }
}
