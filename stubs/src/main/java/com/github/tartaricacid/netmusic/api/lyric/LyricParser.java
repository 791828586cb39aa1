// Stand-in for NetMusic's LyricParser: NetEase's lyric JSON and LRC text to a LyricRecord.
package com.github.tartaricacid.netmusic.api.lyric;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LyricParser {
    private static final Pattern LINE = Pattern.compile("^\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)$", Pattern.MULTILINE);

    public static LyricRecord parseLyric(String lyric, String songName) {
        JsonObject json = JsonParser.parseString(lyric).getAsJsonObject();
        if (!json.has("lrc")) return null;
        return parseLrc(json.getAsJsonObject("lrc").get("lyric").getAsString(), songName);
    }

    public static LyricRecord parseLrc(String lrc, String songName) {
        TreeMap<Integer, String> lines = new TreeMap<>();
        Matcher matcher = LINE.matcher(lrc);
        while (matcher.find()) {
            double seconds = Integer.parseInt(matcher.group(1)) * 60 + Double.parseDouble(matcher.group(2));
            lines.put((int) Math.round(seconds * 20), matcher.group(3).trim());
        }
        if (lines.isEmpty()) return null;
        lines.putIfAbsent(0, songName);
        return new LyricRecord(lines);
    }
}
