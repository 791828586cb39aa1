// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    /**
     * Codec-less here; Minecraft's CONTAINER is persistent.
     */
    public static final DataComponentType<ItemContainerContents> CONTAINER = Registry.register(Registries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace("container"),
            DataComponentType.<ItemContainerContents>builder().build());
}
