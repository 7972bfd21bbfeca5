// Host stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> byValue = new HashMap<>();
    public <V extends T> V register(Identifier id, V value) {
        // A repeated id quietly replaces the old entry here, while the game's registries throw on
        // a duplicate id.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }
    public Identifier getKey(T value) { return byValue.get(value); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }
}
