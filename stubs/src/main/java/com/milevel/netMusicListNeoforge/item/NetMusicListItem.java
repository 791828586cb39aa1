// Stand-in for net_music_list's playlist item.
package com.milevel.netMusicListNeoforge.item;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class NetMusicListItem extends Item {
    public static final DataComponentType<List<ItemMusicCD.SongInfo>> SONG_LIST = Registry.register(Registries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("net_music_list", "song_list"),
            DataComponentType.<List<ItemMusicCD.SongInfo>>builder().persistent(ItemMusicCD.SongInfo.CODEC.listOf()).build());

    public NetMusicListItem(Properties properties) { super(properties); }

    public static List<ItemMusicCD.SongInfo> getSongInfoList(ItemStack stack) {
        return stack.getOrDefault(SONG_LIST, List.of());
    }
}
