// Stand-in for NeoForge's ClientPacketDistributor: delivers to the integrated server's player.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, true, Minecraft.getInstance().getSingleplayerServer().player);
    }
}
