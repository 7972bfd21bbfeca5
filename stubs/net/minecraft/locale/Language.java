// Host stand-in: the stand-in's language: the en_us entries that the loader reads from each mod's lang file.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    public static Language getInstance() { return INSTANCE; }
    public void put(String key, String value) { entries.put(key, value); }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
