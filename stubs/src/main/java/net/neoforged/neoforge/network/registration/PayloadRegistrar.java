// Stand-in for NeoForge's PayloadRegistrar: delivers payloads through their codecs as bytes.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

@SuppressWarnings("unchecked")
public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_SERVER = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_CLIENT = new HashMap<>();

    private record Entry<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Entry<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Entry<>(codec, handler));
        return this;
    }

    public static <T extends CustomPacketPayload> void deliver(T payload, boolean toServer, Player receiver) {
        Entry<T> entry = (Entry<T>) (toServer ? TO_SERVER : TO_CLIENT).get(payload.type());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, payload);
        // The payload is encoded and decoded in this process and its handler runs at once on the
        // calling thread, whereas NeoForge sends the bytes over the connection.
        entry.handler().handle(entry.codec().decode(buf.copyOut()), () -> receiver);
    }
}
