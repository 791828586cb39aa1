/*
 * Plays a song on the client when the server sends a MusicToClientPack, resolving the lyric before
 * handing playback to the music play manager. getLyric tries its sources in order and returns the
 * first non-null lyric. First comes the playlist lyric cache. Only when player lyrics are enabled
 * in config and the URL starts with a fixed host prefix does it try the playlist lookup and then a
 * web API request by the numeric id taken from the URL. Otherwise it returns null.
 */
package com.milevel.netmusicadvancedplayer.network;

import com.github.tartaricacid.netmusic.NetMusic;
import com.github.tartaricacid.netmusic.api.lyric.LyricParser;
import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.github.tartaricacid.netmusic.client.audio.MusicPlayManager;
import com.github.tartaricacid.netmusic.config.GeneralConfig;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.list.PlayListUtil;
import com.milevel.netmusicadvancedplayer.network.pack.MusicToClientPack;
import com.milevel.netmusicadvancedplayer.sound.AdvancedPlayerSound;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ClientHandler {
    public static void handleMusicToClientPack(MusicToClientPack pack, IPayloadContext context) {
        // The lyric is resolved once, before play, so the sound factory below captures a single
        // record; it may be null, and resolving it may involve a web API request.
        var record = getLyric(pack.songInfo());
        // The manager gets the song URL and name plus a factory that builds the sound from the URL
        // it passes in, pairing it with the pack's block position, song info and lyric record.
        MusicPlayManager.play(pack.songInfo().songUrl, pack.songInfo().songName, url ->
                new AdvancedPlayerSound(pack.pos(), url, pack.songInfo(), record));
    }

    public static LyricRecord getLyric(ItemMusicCD.SongInfo songInfo) {
        // Matches URLs ending in "?id=<digits>.mp3"; for example "...?id=12345.mp3" yields group 1
        // "12345", while any other ending skips the web lookup.
        Pattern PATTERN = Pattern.compile("^.*?\\?id=(\\d+)\\.mp3$");
        // The cache check sits outside the config test, so a cached lyric is returned even when
        // player lyrics are disabled.
        if (NetMusicAdvancedPlayer.hasPlayList()) {
            var lyric = PlayListUtil.getCacheLyric(songInfo.songUrl);
            if (lyric != null) return lyric;
        }
        if (GeneralConfig.ENABLE_PLAYER_LYRICS.get() && songInfo.songUrl.startsWith("https://music.163.com/")) { // 需要在config文件启用
            if (NetMusicAdvancedPlayer.hasPlayList()) {
                var lyric = PlayListUtil.getLyric(songInfo.songUrl);
                if (lyric != null) return lyric;
            }
            final Matcher matcher = PATTERN.matcher(songInfo.songUrl);
            if (matcher.find()) {
                final long musicId = Long.parseLong(matcher.group(1));
                try {
                    final String lyric = NetMusic.NET_EASE_WEB_API.lyric(musicId);
                    return LyricParser.parseLyric(lyric, songInfo.songName);
                } catch (IOException e) {
                    NetMusicAdvancedPlayer.LOGGER.error("解析歌词错误", e);
                }
            }
        }
        return null;
    }
}
