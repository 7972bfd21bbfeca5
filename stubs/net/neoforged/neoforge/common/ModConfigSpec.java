// Host stand-in: values start at their defaults; load reads plain "key = value" lines over them.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ModConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }
    public void load(List<String> lines) {
        for (String line : lines) {
            String[] parts = line.split("#", 2)[0].split("=", 2);
            ConfigValue<?> value = parts.length == 2 ? values.get(parts[0].trim()) : null;
            if (value != null) value.set(parts[1].trim());
        }
    }
    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        /**
         * The comment is dropped, while NeoForge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(path, new IntValue(defaultValue, min, max)); }
        private <V extends ConfigValue<?>> V add(String path, V value) { values.put(path, value); return value; }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private final Function<String, T> parse;
        private T value;
        ConfigValue(T defaultValue, Function<String, T> parse) { this.defaultValue = value = defaultValue; this.parse = parse; }
        /**
         * Gives the default before any load, while NeoForge throws until its config is loaded.
         */
        @Override public T get() { return value; }
        void set(String raw) { T parsed = parse.apply(raw); value = parsed != null ? parsed : defaultValue; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue, raw -> raw.equals("true") || raw.equals("false") ? Boolean.valueOf(raw) : null); }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, raw -> raw.matches("-?\\d{1,9}") && Integer.parseInt(raw) >= min && Integer.parseInt(raw) <= max ? Integer.valueOf(raw) : null);
        }
    }
}
