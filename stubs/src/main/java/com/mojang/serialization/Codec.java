// Stand-in for DataFixerUpper's Codec, over plain Java values.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper's Codec, whose encode and decode go through DynamicOps and return
 * DataResult, this stub converts to and from plain Java objects and throws on a value of the wrong
 * type.
 */
public interface Codec<A> {
    Object encode(A value);

    A decode(Object value);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        try {
            return DataResult.success(ops.create(encode(value)));
        } catch (RuntimeException e) {
            return DataResult.error(e::toString);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.read(input)));
        } catch (RuntimeException e) {
            return DataResult.error(e::toString);
        }
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), in -> ((List<?>) in).stream().map(this::decode).toList());
    }

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object value) { return decoder.apply(value); }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(map -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(keys.encode(k), values.encode(v)));
            return out;
        }, in -> {
            Map<K, V> out = new LinkedHashMap<>();
            ((Map<?, ?>) in).forEach((k, v) -> out.put(keys.decode(k), values.decode(v)));
            return out;
        });
    }

    Codec<Boolean> BOOL = of(b -> b, in -> in instanceof Number n ? n.intValue() != 0 : (Boolean) in);
    Codec<Integer> INT = of(i -> i, in -> ((Number) in).intValue());
    Codec<Float> FLOAT = of(f -> f, in -> ((Number) in).floatValue());
    Codec<String> STRING = of(s -> s, in -> (String) in);
}
