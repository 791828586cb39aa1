/*
 * Registers every network payload of the mod with NeoForge when the payload-handler registration
 * event fires, all under one protocol version. Three payloads go from client to server and are
 * routed to ServerHandler. MusicToClientPack goes from server to client. Create integration adds
 * its own payloads to the same registrar only when that mod is present.
 */
package com.milevel.netmusicadvancedplayer.network;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.create.CreateRegistry;
import com.milevel.netmusicadvancedplayer.network.pack.MusicToClientPack;
import com.milevel.netmusicadvancedplayer.network.pack.NextMusicCTSPacket;
import com.milevel.netmusicadvancedplayer.network.pack.UpdatePlayModePack;
import com.milevel.netmusicadvancedplayer.network.pack.UpdatePlayingPack;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "netmusicadvancedplayer")
public class RegistryPacks {
    /**
     * Passed to the registrar, so both sides register these payloads under this version string.
     */
    private static final String PROTOCOL_VERSION = "1.0.0";
    @SubscribeEvent
    public static void registerPayloadHandlers(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(UpdatePlayModePack.TYPE, UpdatePlayModePack.STREAM_CODEC, ServerHandler::handleUpdatePlayModePack);
        registrar.playToServer(UpdatePlayingPack.TYPE, UpdatePlayingPack.STREAM_CODEC, ServerHandler::handleUpdatePlayingPack);
        registrar.playToServer(NextMusicCTSPacket.TYPE, NextMusicCTSPacket.STREAM_CODEC, ServerHandler::handleNextMusicCTSPacket);
        // The dedicated server still registers MusicToClientPack, with a no-op handler, so its
        // type and codec are known there and it can encode and send the packet; only the handler
        // differs by side.
        if (FMLEnvironment.getDist().isClient()) // 仅在客户端注册, 防止服务端相关类报错
            registrar.playToClient(MusicToClientPack.TYPE, MusicToClientPack.STREAM_CODEC, ClientHandler::handleMusicToClientPack);
        else // 服务端还是要注册相应的端的，但是可以走空逻辑
            registrar.playToClient(MusicToClientPack.TYPE, MusicToClientPack.STREAM_CODEC, (pack, context) -> {});
        // Create payloads are added after the built-in ones, into the same registrar and under the
        // same version.
        if (NetMusicAdvancedPlayer.hasCreate())
            CreateRegistry.registerPayloadHandlers(registrar);
    }
}
