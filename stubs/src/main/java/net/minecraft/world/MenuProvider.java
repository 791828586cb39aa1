// Stand-in for Minecraft's MenuProvider (with NeoForge's writeClientSideData).
package net.minecraft.world;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();

    default void writeClientSideData(AbstractContainerMenu menu, RegistryFriendlyByteBuf buf) { }
}
