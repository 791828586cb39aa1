// Stand-in for NeoForge's RegisterPictureInPictureRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterPictureInPictureRenderersEvent extends Event implements IModBusEvent {
    public final Map<Class<?>, Function<MultiBufferSource.BufferSource, ? extends PictureInPictureRenderer<?>>> factories = new HashMap<>();

    public <T extends PictureInPictureRenderState> void register(Class<T> stateClass, Function<MultiBufferSource.BufferSource, PictureInPictureRenderer<T>> factory) {
        factories.put(stateClass, factory);
    }
}
