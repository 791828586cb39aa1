// Stand-in for NetMusic's LyricRecord: lines by game tick.
package com.github.tartaricacid.netmusic.api.lyric;

import java.util.Map;
import java.util.TreeMap;

public class LyricRecord {
    private final TreeMap<Integer, String> lines;
    private String currentLine;

    public LyricRecord(TreeMap<Integer, String> lines) { this.lines = lines; }

    public void updateCurrentLine(int tick) {
        Map.Entry<Integer, String> line = lines.floorEntry(tick);
        currentLine = line == null ? null : line.getValue();
    }

    public String getCurrentLine() { return currentLine; }
}
