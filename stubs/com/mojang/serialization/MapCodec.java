// Stand-in for Mojang DataFixerUpper (not the real library): codec for a group of fields inside one JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Reads this codec's field(s) from the object. */
    public abstract DataResult<A> decode(JsonObject input);

    /** Writes this codec's field(s) into prefix and returns it. */
    public abstract DataResult<JsonObject> encode(A value, JsonObject prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A codec over whole JSON objects that delegates to this map codec. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<A>() {
            @Override
            public DataResult<A> parse(JsonElement input) {
                if (input == null || !input.isJsonObject()) {
                    return DataResult.error(() -> "Not a JSON object: " + input);
                }
                return self.decode(input.getAsJsonObject());
            }

            @Override
            public DataResult<JsonElement> encodeStart(A value) {
                return self.encode(value, new JsonObject()).map(o -> o);
            }
        };
    }
}
