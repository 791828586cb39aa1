/*
 * Lists the four playback modes a player block can use, each saved by its lowercase name, such as
 * list_repeat, through a codec built from the enum values.
 */
package com.milevel.netmusicadvancedplayer.util;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

//播放模式
public enum PlaybackMode implements StringRepresentable {
    SINGLE_REPEAT, LIST_REPEAT, SEQUENTIAL, RANDOM;
    public static final Codec<PlaybackMode> CODEC =  StringRepresentable.fromEnum(PlaybackMode::values);

    @Override
    public @NotNull String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
