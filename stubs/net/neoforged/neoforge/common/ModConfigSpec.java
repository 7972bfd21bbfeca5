// Host stand-in: values start at their defaults; load reads plain "key = value" lines over them.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ModConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }
    /** A value that can't be read, or lies out of range, keeps its default. */
    public void load(List<String> lines) {
        for (String line : lines) {
            String[] parts = line.split("#", 2)[0].split("=", 2);
            ConfigValue<?> value = parts.length == 2 ? values.get(parts[0].trim()) : null;
            if (value != null) value.set(parts[1].trim());
        }
    }
    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(path, value);
            return value;
        }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(defaultValue, min, max);
            values.put(path, value);
            return value;
        }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }
    public abstract static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private T value;
        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; this.value = defaultValue; }
        @Override public T get() { return value; }
        abstract T parse(String raw);
        void set(String raw) { T parsed = parse(raw); value = parsed != null ? parsed : defaultValue; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
        @Override Boolean parse(String raw) { return raw.equals("true") ? Boolean.TRUE : raw.equals("false") ? Boolean.FALSE : null; }
    }
    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(int defaultValue, int min, int max) { super(defaultValue); this.min = min; this.max = max; }
        @Override Integer parse(String raw) {
            try {
                int parsed = Integer.parseInt(raw);
                return parsed >= min && parsed <= max ? parsed : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
