/*
 * Maps each block side to an Execute value telling whether that side accepts input, gives output,
 * both or neither. Sides never set read as NONE. The map is saved as the codec field parts, keyed
 * by direction, with each Execute stored as its lowercase name, such as input_and_output.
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

//输入输出模式
public class IOMode {
    private final Map<Direction, Execute> parts;

    public enum Execute implements StringRepresentable {
        INPUT(true, false), OUTPUT(false, true), INPUT_AND_OUTPUT(true, true), NONE(false, false);
        public static final Codec<Execute> CODEC =  StringRepresentable.fromEnum(Execute::values);
        final boolean inp;
        final boolean out;
        @Override
        public @NotNull String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
        Execute(boolean inp, boolean out) {
            this.inp = inp;
            this.out = out;
        }
        public boolean canInput() { return inp; }
        public boolean canOutput() { return out; }
    }

    public Execute getExecute(Direction direction) {
        return parts.getOrDefault(direction, Execute.NONE);
    }
    /**
     * Overwrites any earlier value for that side; setting NONE stores it explicitly rather than
     * removing the key.
     */
    public void setExecute(Direction direction, Execute execute) {
        parts.put(direction, execute);
    }

    private Map<Direction, Execute> getParts() {
        return parts;
    }

       private IOMode(Map<Direction, Execute> parts) {
        // The decoded map is copied into a HashMap so setExecute can add to it whatever map type
        // the codec produced.
        this.parts = new HashMap<>(parts);
    }

       public IOMode() {
        this.parts = new HashMap<>();
    }

       public static final Codec<IOMode> CODEC = RecordCodecBuilder.create(ioModeInstance -> ioModeInstance.group(
        Codec.unboundedMap(Direction.CODEC, Execute.CODEC).fieldOf("parts").forGetter(IOMode::getParts)
    ).apply(ioModeInstance, IOMode::new));
}
