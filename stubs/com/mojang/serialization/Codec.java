// Stand-in for DataFixerUpper's Codec: encodes a value to plain Java maps and numbers, and decodes it back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public Object encode(Integer value) {
            return value;
        }

        @Override
        public Integer decode(Object data) {
            // Bad or missing data throws here. Real codecs report it in a DataResult instead.
            return ((Number) data).intValue();
        }
    };

    Object encode(A value);

    A decode(Object data);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
