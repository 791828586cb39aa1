// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record made of named fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Built<O>> builder) {
        Built<O> built = builder.apply(new Instance<>());
        return Codec.of(value -> {
            Map<Object, Object> map = new LinkedHashMap<>();
            built.fields().forEach(f -> f.encodeInto(value, map));
            return map;
        }, in -> built.constructor().apply(built.fields().stream().map(f -> f.field.decode((Map<?, ?>) in)).toArray()));
    }

    private void encodeInto(O value, Map<Object, Object> map) { field.encode(getter.apply(value), map); }
    public record Built<O>(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) { }

    /**
     * Groups of only one, two, four or six fields exist here; DataFixerUpper's Instance offers
     * groups of one to sixteen.
     */
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(List.of(a, b, c, d));
        }

        public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
            return new P6<>(List.of(a, b, c, d, e, g));
        }
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public Built<O> apply(Instance<O> instance, Function<A, O> f) { return new Built<>(List.of(a), v -> f.apply((A) v[0])); }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public Built<O> apply(Instance<O> instance, BiFunction<A, B, O> f) {
            return new Built<>(List.of(a, b), v -> f.apply((A) v[0], (B) v[1]));
        }
    }

    public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> fields) {
        public Built<O> apply(Instance<O> instance, Function4<A, B, C, D, O> f) {
            return new Built<>(fields, v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
        }
    }

    public record P6<O, A, B, C, D, E, G>(List<RecordCodecBuilder<O, ?>> fields) {
        public Built<O> apply(Instance<O> instance, Function6<A, B, C, D, E, G, O> f) {
            return new Built<>(fields, v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5]));
        }
    }
}
