// Stand-in for the net_music_list mod: its playlist item.
package com.milevel.netMusicListNeoforge;

import com.milevel.netMusicListNeoforge.item.NetMusicListItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class NetMusicList {
    public static final Item MUSIC_LIST_ITEM = Registry.register(Registries.ITEM, Identifier.fromNamespaceAndPath("net_music_list", "music_list"), new NetMusicListItem(new Item.Properties()));
}
