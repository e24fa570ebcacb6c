// Stand-in for NeoForge's loot modifier manager (not the real NeoForge): reads the global list and each modifier's JSON from the data folders on the classpath.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootModifierManager {
    private static Map<ResourceLocation, IGlobalLootModifier> modifiers = Map.of();

    public static Map<ResourceLocation, IGlobalLootModifier> getAllLootMods() {
        return modifiers;
    }

    /** Loads every entry of data/neoforge/loot_modifiers/global_loot_modifiers.json found on the classpath. */
    public static void load(ClassLoader classLoader) {
        try {
            List<ResourceLocation> entries = new ArrayList<>();
            Enumeration<URL> lists = classLoader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json");
            while (lists.hasMoreElements()) {
                JsonObject list = read(lists.nextElement().openStream()).getAsJsonObject();
                if (list.has("replace") && list.get("replace").getAsBoolean()) entries.clear();
                list.getAsJsonArray("entries").forEach(e -> entries.add(ResourceLocation.parse(e.getAsString())));
            }
            Map<ResourceLocation, IGlobalLootModifier> loaded = new LinkedHashMap<>();
            for (ResourceLocation id : entries) {
                String path = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
                InputStream in = classLoader.getResourceAsStream(path);
                if (in == null) throw new IllegalStateException("Missing loot modifier " + path);
                // A modifier that fails to parse throws here; NeoForge logs a warning and leaves
                // that modifier out.
                loaded.put(id, IGlobalLootModifier.DIRECT_CODEC.parse(read(in)).getOrThrow());
            }
            modifiers = Collections.unmodifiableMap(loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement read(InputStream in) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
