// Stand-in for DFU's RecordCodecBuilder: a JSON object codec of one named field.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public record RecordCodecBuilder<O>(Codec<O> codec) {
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Instance<O> {
        public <F> P1<O, F> group(String name, Codec<F> field) { return new P1<>(name, field); }
    }

    public record P1<O, F>(String name, Codec<F> field) {
        public RecordCodecBuilder<O> apply(Instance<O> instance, Function<F, O> constructor) {
            return new RecordCodecBuilder<>(json -> {
                // A missing key throws here; the library's codecs report a decode failure as an
                // error result instead.
                JsonElement value = json.getAsJsonObject().get(name);
                if (value == null) throw new JsonParseException("No key " + name + " in " + json);
                return constructor.apply(field.parse(value));
            });
        }
    }
}
