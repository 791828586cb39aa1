// Stand-in for net_music_list's client helper: the NetEase id in a song URL.
package com.milevel.netMusicListNeoforge.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NetMusicListClientUtil {
    private static final Pattern ID = Pattern.compile("^.*?\\?id=(\\d+)\\.mp3$");

    public static long getIdFromUrl(String url) throws IllegalAccessException {
        Matcher matcher = ID.matcher(url);
        if (!matcher.find()) throw new IllegalAccessException("Not a NetEase song URL: " + url);
        return Long.parseLong(matcher.group(1));
    }
}
