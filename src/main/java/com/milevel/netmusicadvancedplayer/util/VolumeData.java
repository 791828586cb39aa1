/*
 * Immutable bundle of a player's volume, ender-mode flag, and particle and lyric switches, saved
 * as four required fields. Changing one means building a new record, as AdvancedPlayerData's
 * setters do.
 */
package com.milevel.netmusicadvancedplayer.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record VolumeData(float volume, boolean isEnder, boolean hasParticle, boolean hasLyric) {
    public static final Codec<VolumeData> CODEC = RecordCodecBuilder.create(volumeDataInstance -> volumeDataInstance.group(
        Codec.FLOAT.fieldOf("volume").forGetter(VolumeData::volume),
        Codec.BOOL.fieldOf("is_ender").forGetter(VolumeData::isEnder),
        Codec.BOOL.fieldOf("has_particle").forGetter(VolumeData::hasParticle),
        Codec.BOOL.fieldOf("has_lyric").forGetter(VolumeData::hasLyric)
    ).apply(volumeDataInstance, VolumeData::new));
    /**
     * Used for new AdvancedPlayerData instances: full volume, ender mode off, particles and lyrics
     * on.
     */
    public static final VolumeData DEFAULT = new VolumeData(1.0f, false, true, true);
}
