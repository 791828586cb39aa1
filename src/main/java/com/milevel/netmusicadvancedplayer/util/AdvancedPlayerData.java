/*
 * Holds a player block's settings: playback mode, per-side IO and redstone modes, and volume data.
 * They are saved and loaded under the key advanced_player_data, either in a CompoundTag or through
 * ValueOutput and ValueInput. Missing or undecodable data yields defaults. VolumeData is an
 * immutable record, so each setter replaces it with a copy that changes one or two fields and
 * keeps the rest.
 */
package com.milevel.netmusicadvancedplayer.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.NotNull;

public class AdvancedPlayerData {
    private PlaybackMode playbackMode;
    /**
     * These references are final, but the IOMode and RedstoneMode objects are changed in place
     * through their setExecute methods.
     */
    private final IOMode ioMode;
    private final RedstoneMode redstoneMode;
    private VolumeData volumeData;

    public IOMode getIoMode() {
        return ioMode;
    }

    public RedstoneMode getRedstoneMode() {
        return redstoneMode;
    }

    public VolumeData getVolumeData() {
        return volumeData;
    }

    public void setVolumeData(VolumeData volumeData) {
        this.volumeData = volumeData;
    }

    public void setVolumeData(float volume, boolean isEnder) {
        // Keeps the current particle and lyric flags; only volume and ender mode change.
        this.volumeData = new VolumeData(volume, isEnder, this.volumeData.hasParticle(), this.volumeData.hasLyric());
    }

    public void setVolumeData(float volume) {
        this.volumeData = new VolumeData(volume, this.volumeData.isEnder(), this.volumeData.hasParticle(), this.volumeData.hasLyric());
    }

    public void setVolumeData(boolean isEnder) {
        this.volumeData = new VolumeData(this.volumeData.volume(), isEnder, this.volumeData.hasParticle(), this.volumeData.hasLyric());
    }

    public void setParticle(boolean hasParticle) {
        this.volumeData = new VolumeData(this.volumeData.volume(), this.volumeData.isEnder(), hasParticle, this.volumeData.hasLyric());
    }
    public void setLyric(boolean hasLyric) {
        this.volumeData = new VolumeData(this.volumeData.volume(), this.volumeData.isEnder(), this.volumeData.hasParticle(), hasLyric);
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public void setPlaybackMode(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
    }

    /**
     * Used by CODEC to rebuild an instance from its four decoded fields.
     */
    private AdvancedPlayerData(PlaybackMode playbackMode, IOMode ioMode, RedstoneMode redstoneMode, VolumeData volumeData) {
        this.playbackMode = playbackMode;
        this.ioMode = ioMode;
        this.redstoneMode = redstoneMode;
        this.volumeData = volumeData;
    }

    /**
     * Defaults are list repeat, no configured side for IO or redstone, so every side reads NONE,
     * and VolumeData.DEFAULT.
     */
    public AdvancedPlayerData() {
        this.playbackMode = PlaybackMode.LIST_REPEAT;
        this.ioMode = new IOMode();
        this.redstoneMode = new RedstoneMode();
        this.volumeData = VolumeData.DEFAULT;
    }

    public static void save(@NotNull CompoundTag tag, @NotNull AdvancedPlayerData data) {
        // If encoding fails, nothing is written and the tag is left as it was.
        CODEC.encodeStart(NbtOps.INSTANCE, data).result().ifPresent(dataTag -> tag.put("advanced_player_data", dataTag));
    }

    public static void save(@NotNull ValueOutput valueOutput, @NotNull AdvancedPlayerData data) {
        valueOutput.store("advanced_player_data", CODEC, data);
    }

    public static AdvancedPlayerData load(@NotNull ValueInput valueInput) {
        // Falls back to a new default instance when the key is absent or its value cannot be read.
        return valueInput.read("advanced_player_data", CODEC).orElse(new AdvancedPlayerData());
    }

    @NotNull
    public static AdvancedPlayerData load(@NotNull CompoundTag tag) {
        AdvancedPlayerData instance;
        if (tag.contains("advanced_player_data")) {
            // A value that is present but cannot be decoded also yields defaults instead of
            // throwing.
            instance = CODEC.parse(NbtOps.INSTANCE, tag.get("advanced_player_data")).result().orElseGet(AdvancedPlayerData::new);
        } else {
            instance = new AdvancedPlayerData();
        }
        return instance;
    }

    /**
     * All four fields are required, and the names playback_mode, io_mode, redstone_mode and
     * volume_data are the stored keys, so renaming them breaks reading saved data.
     */
    public static final Codec<AdvancedPlayerData> CODEC = RecordCodecBuilder.create(advancedPlayerDataInstance -> advancedPlayerDataInstance.group(
        PlaybackMode.CODEC.fieldOf("playback_mode").forGetter(AdvancedPlayerData::getPlaybackMode),
        IOMode.CODEC.fieldOf("io_mode").forGetter(AdvancedPlayerData::getIoMode),
        RedstoneMode.CODEC.fieldOf("redstone_mode").forGetter(AdvancedPlayerData::getRedstoneMode),
        VolumeData.CODEC.fieldOf("volume_data").forGetter(AdvancedPlayerData::getVolumeData)
    ).apply(advancedPlayerDataInstance, AdvancedPlayerData::new));
}
