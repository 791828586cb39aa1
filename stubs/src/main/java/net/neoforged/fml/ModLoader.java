// Stand-in for FML's mod loading: subscribes classes, posts the registration events.
package net.neoforged.fml;

import com.github.tartaricacid.netmusic.init.InitItems;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static void load(IEventBus modBus, Class<?>... subscribers) {
        for (Class<?> subscriber : subscribers) {
            if (!List.of(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(FMLEnvironment.getDist())) continue;
            boolean onModBus = Arrays.stream(subscriber.getMethods())
                    .anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (onModBus ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        // Posts only these three events and then client registration; FML fires many more loading
        // phases.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new BuildCreativeModeTabContentsEvent(InitItems.NET_MUSIC_TAB.get()));
        Minecraft.getInstance().registerClient(modBus);
    }
}
