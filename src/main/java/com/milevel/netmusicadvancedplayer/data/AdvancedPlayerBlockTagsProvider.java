/*
 * Data-generation provider that adds the advanced player block to the vanilla axe-mineable tag.
 * With that tag, an axe counts as the proper tool and breaks the block at its normal tool speed.
 */
package com.milevel.netmusicadvancedplayer.data;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

import org.jetbrains.annotations.NotNull;

public class AdvancedPlayerBlockTagsProvider extends BlockTagsProvider {
    public AdvancedPlayerBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "netmusicadvancedplayer");
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        this.tag(BlockTags.MINEABLE_WITH_AXE).add(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get());
    }
}
