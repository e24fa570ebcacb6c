// Stand-in for Mojang DataFixerUpper (not the real library): builds an object codec from per-field codecs and getters.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.K1;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    /** Type witness for RecordCodecBuilder with object type O. */
    public static final class Mu<O> implements K1 {
    }

    /** Entry point passed to builder lambdas; start with group(...). */
    public static final class Instance<O> implements App<Mu<O>, Object> {
        Instance() {
        }

        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }
    }

    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    /** A field builder: codec for the field(s) plus how to get the value from the object. */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return unbox(builder.apply(new Instance<>())).codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    @SuppressWarnings("unchecked")
    static <O, T> RecordCodecBuilder<O, T> unbox(App<?, T> app) {
        return (RecordCodecBuilder<O, T>) app;
    }

    /**
     * Combines field builders: decoding reads every field from the same object (first error wins)
     * and applies the constructor; encoding treats the value as the object O and writes each field
     * through its getter.
     */
    @SuppressWarnings("unchecked")
    static <O, R> RecordCodecBuilder<O, R> combine(List<RecordCodecBuilder<O, ?>> fields,
                                                   Function<Object[], R> constructor) {
        MapCodec<R> codec = new MapCodec<R>() {
            @Override
            public DataResult<R> decode(JsonObject input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(input);
                    if (!r.isSuccess()) {
                        return DataResult.error(() -> r.errorMessage().orElse("bad field"));
                    }
                    values[i] = r.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }

            @Override
            public DataResult<JsonObject> encode(R value, JsonObject prefix) {
                O object = (O) value;
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<JsonObject> r = encodeField(field, object, prefix);
                    if (!r.isSuccess()) {
                        return r;
                    }
                }
                return DataResult.success(prefix);
            }
        };
        return new RecordCodecBuilder<>(o -> (R) o, codec);
    }

    private static <O, T> DataResult<JsonObject> encodeField(RecordCodecBuilder<O, T> field, O object,
                                                             JsonObject prefix) {
        return field.codec.encode(field.getter.apply(object), prefix);
    }
}
