/*
 * Event listeners for the moving player: one registers its menu screen, and two drive
 * MovingMusicManager, setting it up at server start and ticking it after every server tick.
 */
package com.milevel.netmusicadvancedplayer.create;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class EventHandler {
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(
                CreateRegistry.MOVING_ADVANCED_PLAYER_MENU.get(),
                (menu, inventory, title) -> new MovingAdvancedPlayerScreen(menu, inventory, title)
        );
    }

    @SubscribeEvent
    public static void onTick(ServerTickEvent.Post event) {
        MovingMusicManager.tick();
    }

    @SubscribeEvent
    public static void onStart(ServerStartingEvent event) {
        MovingMusicManager.init();
    }
}
