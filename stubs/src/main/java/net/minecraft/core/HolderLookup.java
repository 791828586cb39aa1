// Stand-in for Minecraft's HolderLookup: access to the registries.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {
    }

    interface Provider {
        Provider INSTANCE = new Provider() {
        };

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) { return Registry.of(key); }
    }
}
