// Stand-in for NetMusic's music player render state.
package com.github.tartaricacid.netmusic.client.renderer;

import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.Direction;

public class MusicPlayerRenderState extends BlockEntityRenderState {
    public Direction facing = Direction.NORTH;
    public boolean isPlay;
    public LyricRecord lyricRecord;
}
