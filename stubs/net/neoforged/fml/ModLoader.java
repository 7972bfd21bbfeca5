// Host stand-in: the loader of a single-player client. It finds each mod on the class path by its
// META-INF/neoforge.mods.toml, builds its @Mod class, registers its @EventBusSubscriber classes
// (client ones too), reads its configs and fires the registration events.
package net.neoforged.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern LANG_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");
    private static boolean loaded;

    /** Loads every mod, once; configs are read from configDir. */
    public static synchronized void load(Path configDir) {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Matcher modId = MOD_ID.matcher(read(url));
                if (modId.find()) loadMod(modId.group(1), Path.of(url.toURI()).getParent().getParent(), loader, configDir);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void loadMod(String modId, Path root, ClassLoader loader, Path configDir) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) classes.add(Class.forName(name.replace(".class", "").replace('/', '.'), false, loader));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Only an (IEventBus, ModContainer) constructor is looked up, and any other shape
                // throws NoSuchMethodException, whereas NeoForge also accepts other parameter sets
                // such as none or a Dist.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                // On both buses: each fires only its own events.
                modBus.register(type);
                NeoForge.EVENT_BUS.register(type);
            }
        }
        container.loadConfigs(configDir);
        // One RegisterEvent covers all registries here, while NeoForge posts one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
        URL lang = loader.getResource("assets/" + modId + "/lang/en_us.json");
        for (Matcher entry = LANG_ENTRY.matcher(lang == null ? "" : read(lang)); entry.find(); ) {
            Language.put(entry.group(1), entry.group(2));
        }
    }

    private static String read(URL url) throws Exception {
        return new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
