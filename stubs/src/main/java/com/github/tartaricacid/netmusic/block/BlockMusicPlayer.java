// Stand-in for NetMusic's music player block.
package com.github.tartaricacid.netmusic.block;

import net.minecraft.world.level.block.HorizontalDirectionalBlock;

public class BlockMusicPlayer extends HorizontalDirectionalBlock {
    public BlockMusicPlayer(Properties properties) { super(properties); }
}
