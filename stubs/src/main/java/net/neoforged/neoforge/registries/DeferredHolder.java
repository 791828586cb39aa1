// Stand-in for NeoForge's DeferredHolder: creates its value once and puts it in the registry.
package net.neoforged.neoforge.registries;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registry;
    private final Identifier id;
    private final Function<Identifier, ? extends T> factory;
    private T value;

    DeferredHolder(ResourceKey<? extends Registry<R>> registry, Identifier id, Function<Identifier, ? extends T> factory) {
        this.registry = registry;
        this.id = id;
        this.factory = factory;
    }

    @Override
    public T get() {
        // Here the first get() creates and registers the value, while NeoForge's only looks it up.
        if (value == null) value = Registry.register(registry, id, factory.apply(id));
        return value;
    }
}
