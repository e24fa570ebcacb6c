// Stand-in for the NeoForge mod loader (not the real FML): does the loader's part for the mods of META-INF/neoforge.mods.toml and no more.
package standin;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads only the mods named in one META-INF/neoforge.mods.toml on the classpath, and only once per
 * JVM, whereas FML discovers every mod file and sorts the mods by their declared ordering.
 */
public final class StandInLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInLoader.class);
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static final Map<ModConfig, CommentedFileConfig> CONFIGS = new LinkedHashMap<>();
    private static boolean booted;

    private StandInLoader() {
    }

    public static void main(String[] args) throws Exception {
        boot(args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        printRegistered(System.out);
    }

    public static Map<String, ModContainer> mods() {
        return MODS;
    }

    /** Loads the mods once per JVM: construction, subscribers, registries, configs, capabilities, setup, screens and renderers. */
    public static synchronized void boot(Dist dist) throws Exception {
        if (booted) return;
        booted = true;
        FMLEnvironment.dist = dist;
        ClassLoader classLoader = StandInLoader.class.getClassLoader();
        URL toml = classLoader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        Config modsToml;
        try (InputStream in = toml.openStream()) {
            modsToml = TomlFormat.instance().createParser().parse(in);
        }
        List<String> modIds = new ArrayList<>();
        for (Config mod : modsToml.<List<Config>>get("mods")) modIds.add(mod.get("modId"));
        List<String> dependencies = new ArrayList<>();
        for (String modId : modIds) {
            List<Config> deps = modsToml.get(List.of("dependencies", modId));
            if (deps != null) deps.forEach(dep -> dependencies.add(dep.get("modId")));
        }

        // the classes beside the mods.toml
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, classLoader));
            }
        }
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null) modClasses.put(mod.value(), cls);
        }

        // vanilla content registers itself at bootstrap, as the game's Bootstrap does
        Stream.of(Blocks.AIR, Fluids.EMPTY, Items.AIR, net.minecraft.world.entity.EntityType.PLAYER, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS).forEach(o -> { });

        List<String> loadOrder = new ArrayList<>();
        // Load order is only this: dependencies that have a @Mod class here but sit outside this
        // toml, in listed order, then this toml's mods in file order; FML instead sorts by each
        // dependency's declared ordering.
        dependencies.stream().filter(id -> !modIds.contains(id) && modClasses.containsKey(id)).forEach(loadOrder::add);
        loadOrder.addAll(modIds);
        for (String modId : loadOrder) {
            Class<?> modClass = modClasses.get(modId);
            if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);
            IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(modId, modBus);
            MODS.put(modId, container);
            LOGGER.info("Constructing mod {}", modId);
            construct(modClass, modBus, container);
            for (Class<?> cls : classes) {
                EventBusSubscriber subscriber = cls.getAnnotation(EventBusSubscriber.class);
                if (subscriber == null) continue;
                String owner = subscriber.modid().isEmpty() ? modIds.get(0) : subscriber.modid();
                if (owner.equals(modId) && List.of(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(cls);
                }
            }
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRY.entries().values()) {
            postToMods(new RegisterEvent(registry.key(), registry));
            registry.freeze();
        }
        loadConfigs();
        Language.load(Stream.concat(Stream.of("minecraft"), MODS.keySet().stream()).toList());
        LootModifierManager.load(classLoader);
        postToMods(new RegisterCapabilitiesEvent());
        postToMods(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            postToMods(new FMLClientSetupEvent());
            postToMods(new RegisterMenuScreensEvent());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
        }
        buildCreativeTabs();
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws Exception {
        for (Constructor<?> constructor : modClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean fits = true;
            for (int i = 0; i < types.length; i++) {
                // Only IEventBus, ModContainer and Dist parameters are filled here, while FML also
                // accepts an FMLModContainer parameter.
                if (types[i] == IEventBus.class) args[i] = modBus;
                else if (types[i] == ModContainer.class) args[i] = container;
                else if (types[i] == Dist.class) args[i] = FMLEnvironment.dist;
                else fits = false;
            }
            if (fits) {
                constructor.newInstance(args);
                return;
            }
        }
        throw new IllegalStateException("No constructor of " + modClass + " takes only IEventBus, ModContainer and Dist");
    }

    private static void postToMods(Event event) {
        MODS.values().forEach(container -> container.getEventBus().post(event));
    }

    /** Reads each registered config from config/FILE under the working directory; missing or invalid values are put back to their defaults and saved. */
    public static synchronized void loadConfigs() {
        for (ModContainer container : MODS.values()) {
            for (ModConfig config : container.getConfigs()) {
                // Every config, server ones included, is read from config/ under the working
                // directory at boot, whereas NeoForge reads server configs from each world's
                // serverconfig folder when the server starts.
                Path file = Paths.get("config", config.getFileName());
                boolean reload = CONFIGS.containsKey(config);
                CommentedFileConfig data = reload ? CONFIGS.get(config) : CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
                try {
                    Files.createDirectories(file.toAbsolutePath().getParent());
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                data.load();
                int corrected = config.getSpec().correct(data);
                if (corrected > 0) LOGGER.warn("Configuration file {} is not correct. Correcting {} value(s)", file, corrected);
                data.save();
                config.getSpec().acceptConfig(data);
                CONFIGS.put(config, data);
                container.getEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
            }
        }
    }

    /** Builds each creative tab's contents, as the game does when the creative inventory opens. */
    public static void buildCreativeTabs() {
        // Contents are built once here at boot, rather than each time the game rebuilds tab
        // contents.
        for (Map.Entry<net.minecraft.resources.ResourceLocation, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entries().entrySet()) {
            tab.getValue().buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            postToMods(new BuildCreativeModeTabContentsEvent(tab.getValue(), ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, tab.getKey())));
        }
    }

    public static void printRegistered(PrintStream out) {
        out.println("Loaded mods: " + String.join(", ", MODS.keySet()));
        for (Map.Entry<net.minecraft.resources.ResourceLocation, Registry<?>> registry : BuiltInRegistries.REGISTRY.entries().entrySet()) {
            out.println("Registry " + registry.getKey() + ":");
            registry.getValue().keySet().forEach(id -> out.println("  " + id));
        }
        out.println("Capabilities:");
        Capabilities.FluidHandler.BLOCK.registeredTypes().forEach(t -> out.println("  " + Capabilities.FluidHandler.BLOCK.name() + " -> " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(t)));
        Capabilities.ItemHandler.BLOCK.registeredTypes().forEach(t -> out.println("  " + Capabilities.ItemHandler.BLOCK.name() + " -> " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(t)));
        out.println("Menu screens:");
        MenuScreens.registeredTypes().forEach(t -> out.println("  " + BuiltInRegistries.MENU.getKey(t)));
        out.println("Block entity renderers:");
        BlockEntityRenderers.providers().keySet().forEach(t -> out.println("  " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(t)));
        out.println("Entity renderers:");
        EntityRenderers.providers().keySet().forEach(t -> out.println("  " + BuiltInRegistries.ENTITY_TYPE.getKey(t)));
    }
}
