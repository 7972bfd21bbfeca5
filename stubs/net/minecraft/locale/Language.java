// Host stand-in: the en_us entries that the loader reads from each mod's lang file.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();
    public static void put(String key, String value) { ENTRIES.put(key, value); }
    public static String getOrDefault(String key) { return ENTRIES.getOrDefault(key, key); }
}
