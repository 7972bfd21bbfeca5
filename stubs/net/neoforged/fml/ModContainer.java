// Host stand-in.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    public ModContainer(String modId) { this.modId = modId; }
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
    /** Reads each registered config from configDir/modid-type.toml, where that file exists. */
    void loadConfigs(Path configDir) throws IOException {
        for (Map.Entry<ModConfig.Type, ModConfigSpec> entry : configs.entrySet()) {
            Path file = configDir.resolve(modId + "-" + entry.getKey().name().toLowerCase(Locale.ROOT) + ".toml");
            // A missing file leaves the defaults and nothing is written, whereas NeoForge creates
            // the file with default values.
            if (Files.exists(file)) entry.getValue().load(Files.readAllLines(file));
        }
    }
}
