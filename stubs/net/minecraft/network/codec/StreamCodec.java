// Stand-in for Minecraft (net.minecraft), not the real library: writes a value to bytes and reads it back.
package net.minecraft.network.codec;

import java.util.function.Function;

import com.mojang.datafixers.util.Function12;

/**
 * Only the twelve-field composite exists here; Minecraft's interface also has smaller composites,
 * map and apply.
 */
public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /**
     * Writes the twelve fields in order and reads them back in the same order into the constructor.
     */
    static <B, C, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4,
            StreamCodec<? super B, T5> c5, Function<C, T5> g5, StreamCodec<? super B, T6> c6, Function<C, T6> g6,
            StreamCodec<? super B, T7> c7, Function<C, T7> g7, StreamCodec<? super B, T8> c8, Function<C, T8> g8,
            StreamCodec<? super B, T9> c9, Function<C, T9> g9, StreamCodec<? super B, T10> c10, Function<C, T10> g10,
            StreamCodec<? super B, T11> c11, Function<C, T11> g11, StreamCodec<? super B, T12> c12, Function<C, T12> g12,
            Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, C> constructor) {
        return new StreamCodec<>() {
            @Override
            public C decode(B buffer) {
                return constructor.apply(c1.decode(buffer), c2.decode(buffer), c3.decode(buffer), c4.decode(buffer),
                        c5.decode(buffer), c6.decode(buffer), c7.decode(buffer), c8.decode(buffer), c9.decode(buffer),
                        c10.decode(buffer), c11.decode(buffer), c12.decode(buffer));
            }

            @Override
            public void encode(B buffer, C value) {
                c1.encode(buffer, g1.apply(value));
                c2.encode(buffer, g2.apply(value));
                c3.encode(buffer, g3.apply(value));
                c4.encode(buffer, g4.apply(value));
                c5.encode(buffer, g5.apply(value));
                c6.encode(buffer, g6.apply(value));
                c7.encode(buffer, g7.apply(value));
                c8.encode(buffer, g8.apply(value));
                c9.encode(buffer, g9.apply(value));
                c10.encode(buffer, g10.apply(value));
                c11.encode(buffer, g11.apply(value));
                c12.encode(buffer, g12.apply(value));
            }
        };
    }
}
