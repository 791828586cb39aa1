/*
 * Plays a disc's song from its URL as a tickable sound tied to the AdvancedPlayerBlockEntity at
 * pos. The constructor and each tick copy volume and ender mode from that block entity, so setting
 * changes apply mid-song. Each tick also advances the lyrics, shares them with the block entity
 * and spawns note particles. The sound stops once the song has run out, or once the block entity
 * is gone, no longer playing, or set to a different song URL.
 */
package com.milevel.netmusicadvancedplayer.sound;

import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.github.tartaricacid.netmusic.client.audio.NetMusicAudioStream;
import com.github.tartaricacid.netmusic.init.InitSounds;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;

import java.io.IOException;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdvancedPlayerSound extends AbstractTickableSoundInstance {
    final BlockPos pos;
    final URL url;
    final int countTick;
    int tick = 0;
    final LyricRecord lyricRecord;
    final ItemMusicCD.SongInfo songInfo;

    public AdvancedPlayerSound(BlockPos pos, URL songUrl, ItemMusicCD.SongInfo songInfo, @Nullable LyricRecord record) {
        super(InitSounds.NET_MUSIC.get(), SoundSource.RECORDS, SoundInstance.createUnseededRandom());
        this.lyricRecord = record;
        this.pos = pos;
        this.url = songUrl;
        // Song length in ticks at 20 per second; a 180-second song gives 3600.
        this.countTick = songInfo.songTime * 20;
        this.volume = 4.0F;

        this.x = pos.getX() + 0.5F;
        this.y = pos.getY() + 0.5F;
        this.z = pos.getZ() + 0.5F;
        this.songInfo = songInfo;
        // Take volume and ender mode from the block entity
        var world = Minecraft.getInstance().level;
        if (world != null && world.getBlockEntity(pos) instanceof AdvancedPlayerBlockEntity blockEntity){
            volume = blockEntity.getAdvancedPlayerData().getVolumeData().volume();
            if (blockEntity.getAdvancedPlayerData().getVolumeData().isEnder()) {
                // Ender mode puts the sound on the listener with no distance falloff, while normal
                // mode centres it on the block with linear falloff.
                x = 0f; y = 0f; z = 0f;
                relative = true;
                attenuation = Attenuation.NONE;
            } else {
                x = pos.getX() + 0.5F; y = pos.getY() + 0.5F; z = pos.getZ() + 0.5F;
                relative = false;
                attenuation = Attenuation.LINEAR;
            }
        }
    }

    @Override
    public void tick() {
        Level world = Minecraft.getInstance().level;
        // Without a client level there is no block to check, so the sound ends at once.
        if (world == null) { stop();return; }
        tick++;
        if (lyricRecord != null) {
            lyricRecord.updateCurrentLine(tick);
        }
        var te = world.getBlockEntity(pos);
        // The song gets 50 extra ticks past its length, so with countTick 3600 it stops on tick
        // 3651. Particles appear on every eighth game tick while they are enabled and the sound is
        // not stopped.
        if (te instanceof AdvancedPlayerBlockEntity blockEntity) { if (tick > countTick + 50) { stop();}
            else if (!isStopped() && blockEntity.getAdvancedPlayerData().getVolumeData().hasParticle()
                && world.getGameTime() % 8 == 0) {
                // Adding random offsets in [0, 1) to pos minus 0.5 spreads particles half a block
                // either side of pos on x and z, and one to two blocks above its base.
                addNoteParticles(world, pos.getX() - 0.5, pos.getY() + 1.0, pos.getZ() - 0.5);
            }
        }

        // After tick 40, a missing block entity or a cleared isPlay flag stops the sound.
        if (tick > 40) {
            if (te instanceof AdvancedPlayerBlockEntity musicPlay) { if(!musicPlay.getAdvancedPlayerPlayingData().isPlay) stop(); }
            else { stop(); }
        }

        if (te instanceof AdvancedPlayerBlockEntity blockEntity) {
            // Re-read every tick so volume and ender mode follow the block entity's current
            // settings.
            volume = blockEntity.getAdvancedPlayerData().getVolumeData().volume();
            if (blockEntity.getAdvancedPlayerData().getVolumeData().isEnder()) {
                x = 0f; y = 0f; z = 0f;
                relative = true;
                attenuation = Attenuation.NONE;
            } else {
                x = pos.getX() + 0.5F; y = pos.getY() + 0.5F; z = pos.getZ() + 0.5F;
                relative = false;
                attenuation = Attenuation.LINEAR;
            }
            var data = blockEntity.getAdvancedPlayerPlayingData();
            // While playing, the block entity's lyricRecord is pointed at this sound's lyrics;
            // otherwise it is cleared.
            if (!data.isPlay) {
                blockEntity.lyricRecord = null;
                stop();
            } else { blockEntity.lyricRecord = lyricRecord; }
            var info = blockEntity.getInfo();
            // A missing song info, or a songUrl other than the one this sound was built with,
            // means the block has changed song, so this sound stops.
            if (info == null) stop();
            else if (!Objects.equals(blockEntity.getInfo().songUrl, songInfo.songUrl)) { stop(); }
        }
        else {
            stop();
        }
    }

    /**
     * Spawns two note particles at random offsets in [0, 1) on each axis. Two Gaussian draws and
     * an int from 0 to 2 fill the speed arguments.
     */
    protected static void addNoteParticles(Level world, double x, double y, double z) {
        for (int i = 0; i < 2; i++) {
            world.addParticle(
                ParticleTypes.NOTE,
                x + world.getRandom().nextDouble(),
                y + world.getRandom().nextDouble(),
                z + world.getRandom().nextDouble(),
                world.getRandom().nextGaussian(),
                world.getRandom().nextGaussian(),
                world.getRandom().nextInt(3)
            );
        }
    }

    @Override
    public @NotNull CompletableFuture<AudioStream> getStream(@NotNull SoundBufferLibrary soundBuffers, @NotNull Sound sound, boolean looping) {
        // Opens the stream on the background executor so the calling thread does not wait on the
        // URL. On an IO or format error the error is logged and the future completes with null.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return new NetMusicAudioStream(url);
            } catch (IOException | UnsupportedAudioFileException e) {
                NetMusicAdvancedPlayer.LOGGER.error("出现错误：", e);
            }
            return null;
        }, Util.backgroundExecutor());
    }
}
