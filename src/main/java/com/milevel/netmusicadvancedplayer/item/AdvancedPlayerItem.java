/*
 * Block item for the advanced player block; it calls get() on the block's holder in its
 * constructor, so the block must already be registered.
 */
package com.milevel.netmusicadvancedplayer.item;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;

import net.minecraft.world.item.BlockItem;

public class AdvancedPlayerItem extends BlockItem {
    public AdvancedPlayerItem(Properties properties) {
        super(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get(), properties);
    }
}
