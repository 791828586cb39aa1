/*
 * Maps each block side to a redstone action, and sides never set read as NONE. Each action carries
 * a Type: NEXT_MUSIC and STOP_MUSIC are INPUT, IS_PLAYING is OUTPUT and NONE is NONE, which
 * separates sides that read a signal from sides that give one. The map is saved under the field
 * parts, with actions stored by lowercase name.
 */
package com.milevel.netmusicadvancedplayer.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

//红石方块模式
public class RedstoneMode {
    private final Map<Direction, Execute> parts;

    public enum Execute implements StringRepresentable {
        NONE(Type.NONE), NEXT_MUSIC(Type.INPUT), STOP_MUSIC(Type.INPUT), IS_PLAYING(Type.OUTPUT);
        public enum Type { INPUT, OUTPUT, NONE }

        public static final Codec<Execute> CODEC =  StringRepresentable.fromEnum(Execute::values);
        public final Type type;

        @Override
        public @NotNull String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }

        Execute(Type type) {
            this.type = type;
        }
    }

    public Execute getExecute(Direction direction) {
        return parts.getOrDefault(direction, Execute.NONE);
    }
    /**
     * Replaces any earlier action on that side.
     */
    public void setExecute(Direction direction, Execute execute) {
        parts.put(direction, execute);
    }

    private Map<Direction, Execute> getParts() {
        return parts;
    }

    private RedstoneMode(Map<Direction, Execute> parts) {
        // Copying the decoded map into a HashMap keeps setExecute able to put new entries,
        // whatever map the codec produced.
        this.parts = new HashMap<>(parts);
    }

    public RedstoneMode() {
        this.parts = new HashMap<>();
    }

    public static final Codec<RedstoneMode> CODEC = RecordCodecBuilder.create(redstoneModeInstance -> redstoneModeInstance.group(
        Codec.unboundedMap(Direction.CODEC, Execute.CODEC).fieldOf("parts").forGetter(RedstoneMode::getParts)
    ).apply(redstoneModeInstance, RedstoneMode::new));
}
