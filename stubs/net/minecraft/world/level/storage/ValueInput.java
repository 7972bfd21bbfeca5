// Host stand-in.
package net.minecraft.world.level.storage;

import java.util.*;
import com.mojang.serialization.Codec;

public class ValueInput {
    private final Map<String, Object> values;
    public ValueInput(ValueOutput saved) { this.values = saved.values; }
    /**
     * The codec is ignored and values come back as they were stored, whereas Minecraft decodes
     * them through it.
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable((T) values.get(key)); }
    public int getIntOr(String key, int defaultValue) { return values.get(key) instanceof Integer i ? i : defaultValue; }
    public Optional<String> getString(String key) { return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty(); }
}
