// Stand-in for Minecraft's registries: ids to values and back, one table per registry key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

@SuppressWarnings("unchecked")
public final class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }

    /**
     * Registering an id again overwrites it here; Minecraft rejects a duplicate id.
     */
    public static <T, V extends T> V register(ResourceKey<? extends Registry<T>> key, Identifier id, V value) {
        Registry<T> registry = of(key);
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) { return byValue.get(value); }
}
