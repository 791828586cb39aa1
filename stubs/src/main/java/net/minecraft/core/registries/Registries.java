// Stand-in for Minecraft's Registries: the registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("block"));
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("block_entity_type"));
    public static final ResourceKey<Registry<MenuType<?>>> MENU = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("menu"));
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("data_component_type"));
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab"));
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("sound_event"));
}
