/*
 * Registers the advanced player's client-side hooks with NeoForge, on the client only. It binds
 * the menu screen, the block entity renderer and the model layer that both that renderer and the
 * GUI preview draw. It also binds the codec for the special item model renderer and the
 * picture-in-picture renderer for the GUI render state. The event bus calls each static method
 * once, when its registration event fires. The methods share no state and need no order among
 * themselves.
 */
package com.milevel.netmusicadvancedplayer.client;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.client.renderer.AdvancedPlayerGuiRenderer;
import com.milevel.netmusicadvancedplayer.client.renderer.AdvancedPlayerItemRenderer;
import com.milevel.netmusicadvancedplayer.client.renderer.AdvancedPlayerModel;
import com.milevel.netmusicadvancedplayer.client.renderer.AdvancedPlayerRenderer;
import com.milevel.netmusicadvancedplayer.client.renderer.state.GuiAdvancedMusicPlayerModelRenderState;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterPictureInPictureRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;

@EventBusSubscriber(modid = "netmusicadvancedplayer", value = Dist.CLIENT)
public class EventHandler {

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        // Opening this menu type on the client builds an AdvancedPlayerScreen from the menu, the
        // player inventory and the title.
        event.register(NetMusicAdvancedPlayer.ADVANCED_PLAYER_MENU.get(), (menu, inventory, title) -> new AdvancedPlayerScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ENTITY.get(), AdvancedPlayerRenderer::new);
    }

    @SubscribeEvent
    public static void registryLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer definition must be registered so that AdvancedPlayerModel.LAYER can be baked
        // when the renderers are created.
        event.registerLayerDefinition(AdvancedPlayerModel.LAYER, AdvancedPlayerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerSpecialModel(RegisterSpecialModelRendererEvent event) {
        // Item model definitions that name this special model type are decoded with the unbaked
        // renderer's codec.
        event.register(Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "advanced_music_player"), AdvancedPlayerItemRenderer.Unbaked.MAP_CODEC);
    }

    @SubscribeEvent
    public static void registryPictureInPictureRenderers(RegisterPictureInPictureRenderersEvent event) {
        // After this, GUI code can submit a GuiAdvancedMusicPlayerModelRenderState, and an
        // AdvancedPlayerGuiRenderer draws it.
        event.register(GuiAdvancedMusicPlayerModelRenderState.class, AdvancedPlayerGuiRenderer::new);
    }
}
