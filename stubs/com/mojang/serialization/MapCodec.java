// Stand-in for DataFixerUpper's MapCodec: one named field of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void encode(A value, Map<String, Object> map) {
        map.put(name, codec.encode(value));
    }

    public A decode(Map<?, ?> map) {
        // A missing key passes null on; DataFixerUpper reports an error result instead.
        return codec.decode(map.get(name));
    }
}
