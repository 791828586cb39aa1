// Stand-in for NetMusic's items and its creative tab (the music player, then the CD).
package com.github.tartaricacid.netmusic.init;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class InitItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "netmusic");
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "netmusic");
    public static final DeferredHolder<Item, ItemMusicCD> MUSIC_CD = ITEMS.register("music_cd", () -> new ItemMusicCD(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MUSIC_PLAYER = ITEMS.register("music_player", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NET_MUSIC_TAB = TABS.register("netmusic",
            () -> new CreativeModeTab(List.of(MUSIC_PLAYER.get().getDefaultInstance(), MUSIC_CD.get().getDefaultInstance())));
}
