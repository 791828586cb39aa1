// Stand-in for Minecraft's StringRepresentable: enums saved by name.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return Codec.of(StringRepresentable::getSerializedName,
                in -> Arrays.stream(values.get()).filter(e -> e.getSerializedName().equals(in)).findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown value " + in)));
    }
}
