// Host stand-in: save data held in memory, read back through a ValueInput over it.
package net.minecraft.world.level.storage;

import java.util.*;
import com.mojang.serialization.Codec;

public class ValueOutput {
    final Map<String, Object> values = new HashMap<>();
    public <T> void store(String key, Codec<T> codec, T value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
}
