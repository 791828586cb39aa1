/*
 * Tests the sound a playing block starts: its volume, position, attenuation and note particles
 * follow the block's data, it stops when the index changes or the block breaks, and its stream
 * opens a WAV but yields null for a file that isn't audio.
 */
package com.milevel.netmusicadvancedplayer.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

import org.junit.jupiter.api.Test;

class AdvancedPlayerSoundTest {
    private final Game game = new Game();

    @Test
    void soundTakesVolumeEnderModeAndNoteParticlesFromTheBlock() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5));
        player.getAdvancedPlayerData().setVolumeData(0.5F);
        player.setPlay(true);
        AdvancedPlayerSound sound = game.sounds().get(0);
        // 0.5 on each axis is the centre of the block at the origin, heard from there with linear
        // falloff.
        assertEquals(List.of(0.5F, 0.5, 0.5, 0.5, false, SoundInstance.Attenuation.LINEAR), List.of(sound.getVolume(), sound.getX(), sound.getY(), sound.getZ(), sound.isRelative(), sound.getAttenuation()));
        game.server.tick(16);
        assertEquals(4, game.mc.level.particles.size());
        player.getAdvancedPlayerData().setVolumeData(2.0F, true);
        player.getAdvancedPlayerData().setParticle(false);
        // The sound captured before is checked again below, so these changes must reach the sound
        // already playing.
        player.setAdvancedPlayerData(player.getAdvancedPlayerData());
        game.server.tick(16);
        // Still 4: with particles turned off, the second 16 ticks add none.
        assertEquals(4, game.mc.level.particles.size());
        // A relative sound at 0, 0, 0 with no attenuation plays at the listener, however far away
        // the block is.
        assertEquals(List.of(2.0F, 0.0, 0.0, 0.0, true, SoundInstance.Attenuation.NONE), List.of(sound.getVolume(), sound.getX(), sound.getY(), sound.getZ(), sound.isRelative(), sound.getAttenuation()));
    }

    @Test
    void soundStopsWhenChangedOrRemoved() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5), Game.cd("B", 5));
        player.setPlay(true);
        player.getAdvancedPlayerPlayingData().index = 1;
        player.setChanged();
        game.server.tick();
        assertEquals(List.of(), game.heard());
        player.tryPlay();
        assertEquals(List.of("B"), game.heard());
        game.server.breakBlock(Game.POS);
        game.server.tick();
        assertEquals(List.of(), game.heard());
    }

    @Test
    void streamOpensAWavAndGivesNothingForAFileThatIsNoAudio() throws Exception {
        File text = File.createTempFile("song-", ".mp3");
        Files.writeString(text.toPath(), "not audio");
        ItemMusicCD.SongInfo wav = Game.song("wav", 1, false);
        assertNotNull(new AdvancedPlayerSound(Game.POS, URI.create(wav.songUrl).toURL(), wav, null).getStream(null, null, false).get().getFormat());
        // A text file named .mp3 makes the future complete with null instead of failing.
        assertNull(new AdvancedPlayerSound(Game.POS, text.toURI().toURL(), wav, null).getStream(null, null, false).get());
    }
}
