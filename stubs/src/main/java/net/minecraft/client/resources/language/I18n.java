// Stand-in for Minecraft's I18n: en_us lang files of the loaded mods and of minecraft.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.neoforged.fml.ModList;

public final class I18n {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    /**
     * Here minecraft's file wins over any mod's for the same key; in Minecraft, mod resource packs
     * override vanilla entries.
     */
    public static String get(String key, Object... args) {
        return Stream.concat(Stream.of("minecraft"), ModList.get().getModIds().stream())
                .map(mod -> LANGUAGES.computeIfAbsent(mod, I18n::load).get(key))
                .filter(pattern -> pattern != null).findFirst().map(pattern -> String.format(pattern, args)).orElse(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String mod) {
        try (InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), HashMap.class);
        } catch (Exception e) {
            throw new IllegalStateException("Bad lang file of " + mod, e);
        }
    }
}
