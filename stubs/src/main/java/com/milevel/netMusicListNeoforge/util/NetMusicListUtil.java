// Stand-in for net_music_list's lyric helper: NetEase's lyric JSON to a Lyric.
package com.milevel.netMusicListNeoforge.util;

import com.github.tartaricacid.netmusic.api.lyric.LyricParser;
import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.google.gson.JsonParser;

public final class NetMusicListUtil {
    public static Lyric getLyric(String json) {
        return new Lyric(JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("lrc").get("lyric").getAsString());
    }

    public record Lyric(String lrc) {
        public LyricRecord toLyricRecord() { return LyricParser.parseLrc(lrc, ""); }
    }
}
