/*
 * Checks that lyrics reach the player: one test reads a lyric file from a temporary cache and
 * follows the line drawn in the world as server ticks pass, the other serves lyric JSON over
 * loopback HTTP and calls ClientHandler.getLyric under changing config and mod lists.
 */
package com.milevel.netmusicadvancedplayer.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.sound.Game;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LyricTest {
    /**
     * Both lyric parsers read the LRC text under lrc.lyric; its times 0.50 s and 1.00 s become
     * ticks 10 and 20 at 20 ticks a second, and since no line sits at tick 0 the parser fills that
     * slot.
     */
    private static final String LYRIC = "{\"lrc\":{\"lyric\":\"[00:00.50]first line\\n[00:01.00]second line\"}}";
    private final Game game = new Game();

    private static String line(LyricRecord record, int tick) {
        record.updateCurrentLine(tick);
        return record.getCurrentLine();
    }

    @Test
    void cachedLyricIsShownByTheRendererAsTheSongPlays(@TempDir Path cache) throws Exception {
        Files.writeString(cache.resolve("7.json"), LYRIC);
        System.setProperty("net_music_list.cache", cache.toString());
        ItemMusicCD.SongInfo song = Game.song("cached", 5, false);
        // Appending ?id=7.mp3 makes the URL match the id pattern, so id 7 leads to 7.json in the
        // cache folder.
        song.songUrl += "?id=7.mp3";
        game.place(Game.cd(song)).setPlay(true);
        // Eleven ticks in lies between ticks 10 and 20, so the first line shows; ten more reach
        // 21, past tick 20.
        game.server.tick(11);
        assertEquals(List.of("first line"), game.mc.worldFrame.texts);
        game.server.tick(10);
        assertEquals(List.of("second line"), game.mc.worldFrame.texts);
    }

    @Test
    void netEaseLyricIsFetchedOnlyForItsSongsWhenEnabled() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/song/lyric", exchange -> {
            byte[] body = LYRIC.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("netmusic.api", "http://localhost:" + server.getAddress().getPort());
        ItemMusicCD.SongInfo song = new ItemMusicCD.SongInfo("https://music.163.com/song/media/outer/url?id=9.mp3", "Nine", 60, null, List.of(), false);
        try {
            assertNull(ClientHandler.getLyric(song));
            System.setProperty("netmusic.enablePlayerLyrics", "true");
            assertEquals("second line", line(ClientHandler.getLyric(song), 25));
            ModList.get().setLoaded("netmusicadvancedplayer", "netmusic");
            // Tick 5 comes before tick 10, so "Nine" can only be the song name LyricParser puts at
            // tick 0.
            assertEquals("Nine", line(ClientHandler.getLyric(song), 5));
            assertNull(ClientHandler.getLyric(Game.song("local", 1, false)));
        } finally {
            System.clearProperty("netmusic.enablePlayerLyrics");
            server.stop(0);
        }
    }
}
