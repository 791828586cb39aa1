/*
 * Holds a player block's run state: whether it is playing, and an index. It is saved under the key
 * advanced_player_playing_data in a CompoundTag or through ValueOutput. Loading gives a fresh
 * instance with playing off and index 0 when the key is missing or cannot be decoded. Both fields
 * are public and changed directly, and AdvancedPlayerSound stops its sound once isPlay is false.
 */
package com.milevel.netmusicadvancedplayer.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.NotNull;

public class AdvancedPlayerPlayingData {
    public boolean isPlay;
    public int index;

    private AdvancedPlayerPlayingData(boolean isPlay, int index) {
        this.isPlay = isPlay;
        this.index = index;
    }

    public AdvancedPlayerPlayingData() {
        this.isPlay = false;
        this.index = 0;
    }

    /**
     * These private getters are used by CODEC to read the fields for encoding.
     */
    private boolean isPlay() {
        return isPlay;
    }

    private int getIndex() {
        return index;
    }

    public static void save(@NotNull CompoundTag tag, @NotNull AdvancedPlayerPlayingData data) {
        // Nothing is written when encoding fails.
        CODEC.encodeStart(NbtOps.INSTANCE, data).result().ifPresent(dataTag -> tag.put("advanced_player_playing_data", dataTag));
    }

    @NotNull
    public static AdvancedPlayerPlayingData load(@NotNull CompoundTag tag) {
        AdvancedPlayerPlayingData instance;
        if (tag.contains("advanced_player_playing_data")) {
            instance = CODEC.parse(NbtOps.INSTANCE, tag.get("advanced_player_playing_data")).result().orElseGet(AdvancedPlayerPlayingData::new);
        } else {
            instance = new AdvancedPlayerPlayingData();
        }
        return instance;
    }

    public static void save(@NotNull ValueOutput valueOutput, @NotNull AdvancedPlayerPlayingData data) {
        valueOutput.store("advanced_player_playing_data", CODEC, data);
    }
    
    public static AdvancedPlayerPlayingData load(@NotNull ValueInput valueInput) {
        return valueInput.read("advanced_player_playing_data", CODEC).orElse(new AdvancedPlayerPlayingData());
    }

    /**
     * Both fields are required, so a stored value missing is_play or index fails to decode and
     * load returns the default instead.
     */
    public static final Codec<AdvancedPlayerPlayingData> CODEC = RecordCodecBuilder.create(playingDataInstance -> playingDataInstance.group(
        Codec.BOOL.fieldOf("is_play").forGetter(AdvancedPlayerPlayingData::isPlay),
        Codec.INT.fieldOf("index").forGetter(AdvancedPlayerPlayingData::getIndex)
    ).apply(playingDataInstance, AdvancedPlayerPlayingData::new));
}
