/*
 * Adds a lyric-display flag, on by default, to the base music player render state.
 */
package com.milevel.netmusicadvancedplayer.client.renderer.state;

import com.github.tartaricacid.netmusic.client.renderer.MusicPlayerRenderState;

public class AdvancedMusicPlayerRenderState extends MusicPlayerRenderState {
    public boolean showLyric = true;
}
