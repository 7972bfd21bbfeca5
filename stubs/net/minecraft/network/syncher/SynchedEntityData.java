// Host stand-in.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> items;
    private SynchedEntityData(Map<Integer, Object> items) { this.items = items; }
    /**
     * Ids come from one global counter and the owner class is ignored, while the game counts them
     * per class hierarchy.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }
    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) items.get(key.id()); }
    public <T> void set(EntityDataAccessor<T> key, T value) { items.put(key.id(), value); }
    public static class Builder {
        private final Map<Integer, Object> items = new HashMap<>();
        public <T> Builder define(EntityDataAccessor<T> key, T value) { items.put(key.id(), value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(items); }
    }
}
