// Host stand-in.
package net.minecraft.network;

import java.util.*;

/**
 * Holds only UUIDs, as a queue of longs rather than bytes.
 */
public class RegistryFriendlyByteBuf {
    private final Deque<Long> longs = new ArrayDeque<>();
    public void writeUUID(UUID uuid) {
        longs.add(uuid.getMostSignificantBits());
        longs.add(uuid.getLeastSignificantBits());
    }
    public UUID readUUID() { return new UUID(longs.remove(), longs.remove()); }
}
