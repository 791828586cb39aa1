// Stand-in for DataFixerUpper's MapCodec: reads and writes entries of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract A decode(Map<?, ?> map);

    public abstract void encode(A value, Map<Object, Object> map);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<?, ?> map) {
                Object value = map.get(name);
                // A missing key decodes to null here, whereas DataFixerUpper's field codec returns
                // an error.
                return value == null ? null : codec.decode(value);
            }

            @Override
            public void encode(A value, Map<Object, Object> map) { if (value != null) map.put(name, codec.encode(value)); }
        };
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<?, ?> map) { return value.get(); }

            @Override
            public void encode(A a, Map<Object, Object> map) { }
        };
    }
}
