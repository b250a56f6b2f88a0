// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record built from its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, Map<String, Object> map) {
        field.encode(getter.apply(value), map);
    }

    public static final class Instance<O> {
        /**
         * Only three-field groups exist here; DataFixerUpper offers group arities up to sixteen.
         */
        public <F1, F2, F3> Group3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return new Group3<>(f1, f2, f3);
        }
    }

    public record Group3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public Codec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return new Codec<>() {
                @Override
                public Object encode(O value) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    f1.encode(value, map);
                    f2.encode(value, map);
                    f3.encode(value, map);
                    return map;
                }

                @Override
                public O decode(Object data) {
                    Map<?, ?> map = (Map<?, ?>) data;
                    return function.apply(f1.field.decode(map), f2.field.decode(map), f3.field.decode(map));
                }
            };
        }
    }
}
