// Stand-in for FML's mod loading: finds the mods on the classpath, constructs them, subscribes them and fires their registration.
package net.neoforged.fml;

import com.google.gson.Gson;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static boolean loaded;

    /**
     * Once per JVM: each classpath folder holding a neoforge.mods.toml is a mod. Its @Mod class is constructed with the
     * mod's bus, its client @EventBusSubscriber classes go on the mod or game bus, its en_us lang files are read; then
     * the registries are filled and the menu screens registered.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<IEventBus> modBuses = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
                // Only folder classpath entries work; a jar URL fails here, whereas FML reads mods
                // from jars.
                Path root = Path.of(toml.toURI()).getParent().getParent();
                IEventBus modBus = BusBuilder.builder().build();
                modBuses.add(modBus);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        if (name.matches("assets\\.\\w+\\.lang\\.en_us\\.json")) {
                            Language.add(new Gson().fromJson(Files.readString(file), Map.class));
                        }
                        if (!name.endsWith(".class")) {
                            continue;
                        }
                        Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                        if (type.isAnnotationPresent(Mod.class)) {
                            type.getConstructor(IEventBus.class).newInstance(modBus);
                        }
                        EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                        // Server-only subscribers are skipped and modid is ignored; FML matches
                        // modid and the running side.
                        if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (IEventBus modBus : modBuses) {
            modBus.post(new RegisterEvent(BuiltInRegistries.DATA_COMPONENT_TYPE));
            modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
            modBus.post(new RegisterEvent(BuiltInRegistries.MENU));
            modBus.post(new RegisterMenuScreensEvent());
        }
    }
}
