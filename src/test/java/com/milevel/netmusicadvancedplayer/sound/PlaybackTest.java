/*
 * Drives the advanced player as a user would: useBlock opens its screen, the tests click buttons
 * by label, and server ticks move songs along. Assertions read the server block entity's playing
 * data, the client copy and the songs the client hears, across each playback mode, VIP songs in
 * random mode, an empty player and a playlist item that expands into its songs.
 */
package com.milevel.netmusicadvancedplayer.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevel.netMusicListNeoforge.NetMusicList;
import com.milevel.netMusicListNeoforge.item.NetMusicListItem;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.util.PlaybackMode;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

class PlaybackTest {
    private final Game game = new Game();

    @Test
    void playAndStopButtonsPlayTheSongAtTheIndexOnTheClient() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5), Game.cd("B", 5));
        player.getAdvancedPlayerPlayingData().index = 1;
        // With the index set to 1 before Play, the song heard is B, not A.
        player.setChanged();
        game.server.useBlock(Game.POS);
        game.click("Play");
        assertTrue(player.getAdvancedPlayerPlayingData().isPlay);
        assertEquals(List.of("B"), game.heard());
        game.click("Stop");
        game.server.tick();
        assertFalse(player.getAdvancedPlayerPlayingData().isPlay);
        assertEquals(List.of(), game.heard());
    }

    @Test
    void nextButtonPlaysTheNextSongAfterTheScheduledTick() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5), Game.cd("B", 5));
        game.server.useBlock(Game.POS);
        game.click("Play");
        game.click("Next");
        // Ten ticks after Next nothing plays yet; the eleventh tick starts index 1.
        game.server.tick(10);
        assertFalse(player.getAdvancedPlayerPlayingData().isPlay);
        game.server.tick();
        assertEquals(1, player.getAdvancedPlayerPlayingData().index);
        assertEquals(List.of("B"), game.heard());
    }

    @Test
    void sequentialPlaysEachSongToItsEndThenStopsAfterTheLast() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1), Game.cd("B", 1));
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.SEQUENTIAL);
        player.setPlay(true);
        // A 1-second song is 20 ticks, so 22 ticks run past the end of A and B is playing.
        game.server.tick(22);
        assertEquals(List.of("B"), game.heard());
        game.server.tick(22);
        assertFalse(player.getAdvancedPlayerPlayingData().isPlay);
        // After the last song the index read from the client copy is back at 0.
        assertEquals(0, game.client().getAdvancedPlayerPlayingData().index);
        assertEquals(List.of(), game.heard());
    }

    @Test
    void songEndFollowsSingleAndListRepeat() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1), Game.cd("B", 1));
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.SINGLE_REPEAT);
        player.setPlay(true);
        game.server.tick(22);
        // Single repeat starts A again once its 20 ticks are up.
        assertEquals(List.of("A"), game.heard());
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.LIST_REPEAT);
        player.getAdvancedPlayerPlayingData().index = 1;
        // List repeat wraps from the last index, 1, back to 0, and next() reports true.
        assertTrue(player.next());
        assertEquals(0, player.getAdvancedPlayerPlayingData().index);
    }

    @Test
    void randomSkipsVipSongsAndStopsWhenOnlyVipSongsAreLeft() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd(Game.song("V", 1, true)), Game.cd("A", 1), Game.cd(Game.song("W", 1, true)));
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.RANDOM);
        for (int i = 0; i < 20; i++) {
            // Slots 0 and 2 hold VIP songs, so across 20 tries any successful pick must be slot 1.
            if (player.next()) assertEquals(1, player.getAdvancedPlayerPlayingData().index);
        }
        player.setItem(1, ItemStack.EMPTY);
        // With A removed only VIP songs are left, and next() finds nothing.
        assertFalse(player.next());
    }

    @Test
    void anEmptyPlayerStaysSilent() {
        AdvancedPlayerBlockEntity player = game.place();
        game.server.useBlock(Game.POS);
        game.click("Play");
        game.click("Next");
        game.server.tick(12);
        assertFalse(player.getAdvancedPlayerPlayingData().isPlay);
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.RANDOM);
        assertFalse(player.next());
        assertEquals(List.of(), game.heard());
    }

    @Test
    void aPlaylistCountsAsItsSongsInSlotOrder() {
        ItemStack list = new ItemStack(NetMusicList.MUSIC_LIST_ITEM);
        list.set(NetMusicListItem.SONG_LIST, List.of(Game.song("L1", 1, false), Game.song("L2", 1, false)));
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1), list, Game.cd("B", 1));
        // The playlist counts as its two songs in its slot's place: A, L1, L2, B gives 4.
        assertEquals(4, player.getCount());
        player.getAdvancedPlayerPlayingData().index = 1;
        player.next();
        // Starting from index 1 (L1), next() and tryPlay end on L2 at index 2.
        player.tryPlay();
        assertEquals(List.of("L2"), game.heard());
        assertEquals("B", player.getInfo(3).songName);
        ModList.get().setLoaded("netmusicadvancedplayer", "netmusic");
        // Without net_music_list loaded the playlist counts for nothing, leaving A and B, with B
        // at index 1.
        assertEquals(2, player.getCount());
        assertEquals("B", player.getInfo(1).songName);
    }
}
