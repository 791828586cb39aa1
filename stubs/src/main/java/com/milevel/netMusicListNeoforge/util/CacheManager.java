// Stand-in for net_music_list's lyric cache: <id>.json in system property net_music_list.cache.
package com.milevel.netMusicListNeoforge.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CacheManager {
    public static NetMusicListUtil.Lyric getLycCache(long id) {
        Path file = Path.of(System.getProperty("net_music_list.cache", "net_music_list/cache"), id + ".json");
        try {
            return Files.exists(file) ? NetMusicListUtil.getLyric(Files.readString(file)) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
