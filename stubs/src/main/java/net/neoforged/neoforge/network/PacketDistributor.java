// Stand-in for NeoForge's PacketDistributor: the single-player world has one client player.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToAllPlayers(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, false, Minecraft.getInstance().player);
    }
}
