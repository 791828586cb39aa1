// Stand-in for NeoForge's RegisterMenuScreensEvent: keeps a screen factory per menu type.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    public final Map<MenuType<?>, ScreenConstructor<?>> screens = new HashMap<>();

    /**
     * A second registration for the same type replaces the first; Minecraft throws on a duplicate
     * registration.
     */
    public <M extends AbstractContainerMenu> void register(MenuType<? extends M> type, ScreenConstructor<M> factory) {
        screens.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public <M extends AbstractContainerMenu> Screen create(M menu, Inventory inventory, Component title) {
        return ((ScreenConstructor<M>) screens.get(menu.getType())).create(menu, inventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        Screen create(M menu, Inventory inventory, Component title);
    }
}
