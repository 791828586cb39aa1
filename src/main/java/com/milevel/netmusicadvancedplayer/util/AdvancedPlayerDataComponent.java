/*
 * Wraps AdvancedPlayerData in a value with its own codec, storing the data under a single field
 * named data. Equality and hash code are passed on to the wrapped data, so two components compare
 * as their data does.
 */
package com.milevel.netmusicadvancedplayer.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class AdvancedPlayerDataComponent {
    private final AdvancedPlayerData data;

    private AdvancedPlayerDataComponent(AdvancedPlayerData data) {
        this.data = data;
    }

    public AdvancedPlayerData getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying, so later changes to that data show through the
     * component.
     */
    public static AdvancedPlayerDataComponent of(AdvancedPlayerData data) {
        return new AdvancedPlayerDataComponent(data);
    }

    public static final Codec<AdvancedPlayerDataComponent> CODEC = RecordCodecBuilder.create(advancedPlayerDataComponentInstance -> advancedPlayerDataComponentInstance.group(
        AdvancedPlayerData.CODEC.fieldOf("data").forGetter(AdvancedPlayerDataComponent::getData)
    ).apply(advancedPlayerDataComponentInstance, AdvancedPlayerDataComponent::new));

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AdvancedPlayerDataComponent component && component.data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
