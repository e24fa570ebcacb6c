// Stand-in for Mojang DataFixerUpper (not the real library): two-way conversion between a Java value and Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Reads and writes only Gson JsonElement values. DataFixerUpper codecs work through a DynamicOps
 * argument, so the same codec there can target JSON, NBT or other formats.
 */
public interface Codec<A> {
    DataResult<A> parse(JsonElement input);

    DataResult<JsonElement> encodeStart(A value);

    /**
     * Rejects numbers with a fractional part or outside the int range, so 1.5 fails here.
     * DataFixerUpper reads the JSON number and narrows it with intValue, which turns 1.5 into 1.
     */
    Codec<Integer> INT = primitive("an int", e -> {
        if (!e.getAsJsonPrimitive().isNumber()) {
            return false;
        }
        double d = e.getAsDouble();
        return d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE;
    }, JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("a boolean", e -> e.getAsJsonPrimitive().isBoolean(),
            JsonElement::getAsBoolean, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("a number", e -> e.getAsJsonPrimitive().isNumber(),
            JsonElement::getAsFloat, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("a number", e -> e.getAsJsonPrimitive().isNumber(),
            JsonElement::getAsDouble, JsonPrimitive::new);
    Codec<String> STRING = primitive("a string", e -> e.getAsJsonPrimitive().isString(),
            JsonElement::getAsString, JsonPrimitive::new);

    private static <A> Codec<A> primitive(String what, Predicate<JsonElement> accepts,
                                          Function<JsonElement, A> read, Function<A, JsonElement> write) {
        return new Codec<A>() {
            @Override
            public DataResult<A> parse(JsonElement input) {
                if (input == null || !input.isJsonPrimitive() || !accepts.test(input)) {
                    return DataResult.error(() -> "Not " + what + ": " + input);
                }
                return DataResult.success(read.apply(input));
            }

            @Override
            public DataResult<JsonElement> encodeStart(A value) {
                if (value == null) {
                    return DataResult.error(() -> "Cannot encode null as " + what);
                }
                return DataResult.success(write.apply(value));
            }
        };
    }

    /** A map codec reading/writing the named field of a JSON object with this codec. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<A>() {
            @Override
            public DataResult<A> decode(JsonObject input) {
                if (!input.has(name)) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return self.parse(input.get(name));
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject prefix) {
                return self.encodeStart(value).map(e -> {
                    prefix.add(name, e);
                    return prefix;
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<S>() {
            @Override
            public DataResult<S> parse(JsonElement input) {
                return self.parse(input).map(to);
            }

            @Override
            public DataResult<JsonElement> encodeStart(S value) {
                return self.encodeStart(from.apply(value));
            }
        };
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<S>() {
            @Override
            public DataResult<S> parse(JsonElement input) {
                return self.parse(input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }

            @Override
            public DataResult<JsonElement> encodeStart(S value) {
                return self.encodeStart(from.apply(value));
            }
        };
    }

    /** A codec for a JSON array whose elements use this codec. */
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<List<A>>() {
            @Override
            public DataResult<List<A>> parse(JsonElement input) {
                if (input == null || !input.isJsonArray()) {
                    return DataResult.error(() -> "Not a JSON array: " + input);
                }
                List<A> out = new ArrayList<>();
                for (JsonElement e : input.getAsJsonArray()) {
                    DataResult<A> r = self.parse(e);
                    if (!r.isSuccess()) {
                        return DataResult.error(() -> r.errorMessage().orElse("bad list element"));
                    }
                    out.add(r.getOrThrow());
                }
                return DataResult.success(out);
            }

            @Override
            public DataResult<JsonElement> encodeStart(List<A> value) {
                JsonArray array = new JsonArray();
                for (A a : value) {
                    DataResult<JsonElement> r = self.encodeStart(a);
                    if (!r.isSuccess()) {
                        return r;
                    }
                    array.add(r.getOrThrow());
                }
                return DataResult.success(array);
            }
        };
    }

    /**
     * A codec for JSON objects whose field typeKey (read with this codec) selects the map codec
     * that decodes the rest of the same object.
     */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<E>() {
            @Override
            public DataResult<E> parse(JsonElement input) {
                if (input == null || !input.isJsonObject()) {
                    return DataResult.error(() -> "Not a JSON object: " + input);
                }
                JsonObject obj = input.getAsJsonObject();
                if (!obj.has(typeKey)) {
                    return DataResult.error(() -> "No key " + typeKey + " in " + obj);
                }
                return self.parse(obj.get(typeKey)).flatMap(t -> {
                    MapCodec<? extends E> mc = codec.apply(t);
                    if (mc == null) {
                        return DataResult.error(() -> "Unknown " + typeKey + ": " + t);
                    }
                    return mc.decode(obj).<E>map(e -> e);
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public DataResult<JsonElement> encodeStart(E value) {
                A t = type.apply(value);
                MapCodec<E> mc = (MapCodec<E>) codec.apply(t);
                if (mc == null) {
                    return DataResult.error(() -> "Unknown " + typeKey + ": " + t);
                }
                return self.encodeStart(t).flatMap(tj -> {
                    JsonObject obj = new JsonObject();
                    obj.add(typeKey, tj);
                    return mc.encode(value, obj).<JsonElement>map(o -> o);
                });
            }
        };
    }
}
