// Host stand-in.
package net.neoforged.fml;

import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Stand-in for the loader of a single-player client: finds each mod on the class path by its
 * META-INF/neoforge.mods.toml, builds its @Mod class, registers its @EventBusSubscriber classes,
 * reads its configs and fires the registration events.
 */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern LANG_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");
    private static boolean loaded;
    private ModLoader() {}
    /** Loads every mod once; configs are read from configDir. */
    public static synchronized void load(Path configDir) {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Matcher modId = MOD_ID.matcher(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
                if (modId.find()) loadMod(modId.group(1), classesBeside(url, loader), loader, configDir);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }
    private static void loadMod(String modId, List<Class<?>> classes, ClassLoader loader, Path configDir) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) construct(type, modBus, container);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (isModBusSubscriber(type) ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        container.loadConfigs(configDir);
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
        URL lang = loader.getResource("assets/" + modId + "/lang/en_us.json");
        if (lang != null) {
            Matcher entry = LANG_ENTRY.matcher(new String(lang.openStream().readAllBytes(), StandardCharsets.UTF_8));
            while (entry.find()) Language.getInstance().put(entry.group(1), entry.group(2));
        }
    }
    /** The classes in the same class path root (directory or jar) as the mod's toml. */
    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws Exception {
        URI uri = toml.toURI();
        Path root = "jar".equals(uri.getScheme())
                ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                : Path.of(uri).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class") && !name.contains("-")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                }
            }
        }
        return classes;
    }
    private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> param = constructor.getParameterTypes()[i];
            args[i] = param == IEventBus.class ? modBus : param == ModContainer.class ? container : Dist.CLIENT;
        }
        constructor.newInstance(args);
    }
    private static boolean isModBusSubscriber(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0])) {
                return true;
            }
        }
        return false;
    }
}
