/*
 * Wires the advanced player into Create and the network layer. registryAdvancedPlayerBlock gives
 * the block its movement and moving-interaction behaviours and registers the moving player's menu
 * type. registry hooks screen registration on the mod bus and the tick and start listeners on the
 * game bus. registerPayloadHandlers declares two client-to-server and two server-to-client
 * payloads. MOVING_ADVANCED_PLAYER_MENU stays null until registryAdvancedPlayerBlock runs, and
 * screen registration reads it, so that method has to run first.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.create.network.ClientHandler;
import com.milevel.netmusicadvancedplayer.create.network.MovingPlayerMusicToClientPack;
import com.milevel.netmusicadvancedplayer.create.network.OpenMovingPlayerPacket;
import com.milevel.netmusicadvancedplayer.create.network.ServerHandler;
import com.milevel.netmusicadvancedplayer.create.network.UpdateMovingPlayerDataPacketCTS;
import com.milevel.netmusicadvancedplayer.create.network.UpdateMovingPlayerDataPacketSTC;
import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;

public class CreateRegistry {
    public static DeferredHolder<MenuType<?>, MenuType<MovingAdvancedPlayerMenu>> MOVING_ADVANCED_PLAYER_MENU;

    public static void registry(IEventBus bus) {
        // onRegisterScreens has no annotation, so it is added as a direct mod-bus listener; the
        // annotated methods are found by registering the class on the game bus.
        bus.addListener(EventHandler::onRegisterScreens);
        NeoForge.EVENT_BUS.register(EventHandler.class);
    }

    public static void registryAdvancedPlayerBlock(Block block) {
        MovementBehaviour.REGISTRY.register(block, new AdvancedPlayerMovementBehaviour());
        MovingInteractionBehaviour.REGISTRY.register(block, new AdvancedPlayerMovingInteractionBehaviour());
        // IMenuTypeExtension lets the menu constructor read extra data from a buffer when the menu
        // is opened.
        MOVING_ADVANCED_PLAYER_MENU = NetMusicAdvancedPlayer.MENUS.register("moving_advanced_player",
                () -> IMenuTypeExtension.create(MovingAdvancedPlayerMenu::new));
    }

    public static void registerPayloadHandlers(PayloadRegistrar registrar) {
        registrar.playToServer(
                OpenMovingPlayerPacket.TYPE,
                OpenMovingPlayerPacket.STREAM_CODEC,
                ServerHandler::handleOpenMovingPlayerPacket
        );
        registrar.playToServer(
                UpdateMovingPlayerDataPacketCTS.TYPE,
                UpdateMovingPlayerDataPacketCTS.STREAM_CODEC,
                ServerHandler::handleUpdateMovingPlayerDataPacket
        );
        // The real client handlers are bound only on the client side, so ClientHandler is never
        // referenced on a dedicated server.
        if (FMLEnvironment.getDist().isClient()) {
            registrar.playToClient(
                    MovingPlayerMusicToClientPack.TYPE,
                    MovingPlayerMusicToClientPack.STREAM_CODEC,
                    ClientHandler::handleMovingPlayerMusicToClientPack
            );
            registrar.playToClient(
                    UpdateMovingPlayerDataPacketSTC.TYPE,
                    UpdateMovingPlayerDataPacketSTC.STREAM_CODEC,
                    ClientHandler::handleUpdateClientMovingPlayerDataPacket
            );
        } else {
            // Dedicated server: register no-op client handlers so the payload types are still known
            registrar.playToClient(
                    MovingPlayerMusicToClientPack.TYPE,
                    MovingPlayerMusicToClientPack.STREAM_CODEC,
                    (payload, context) -> {
                    }
            );
            registrar.playToClient(
                    UpdateMovingPlayerDataPacketSTC.TYPE,
                    UpdateMovingPlayerDataPacketSTC.STREAM_CODEC,
                    (payload, context) -> {
                    }
            );
        }
    }
}
