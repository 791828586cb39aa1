// Stand-in for the game client: level, player, screen, sounds; renders a frame a tick.
package net.minecraft.client;

import com.google.gson.Gson;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterPictureInPictureRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Minecraft {
    // The GUI size is fixed here; the game takes its scaled GUI size from the window and the GUI
    // scale setting.
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();
    public Level level;
    public Player player;
    public Screen screen;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private MinecraftServer singleplayerServer;
    private RegisterMenuScreensEvent menuScreens;
    private EntityModelSet entityModels;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = new HashMap<>();
    private RegisterSpecialModelRendererEvent specialModels;
    private RegisterPictureInPictureRenderersEvent pictureInPicture;
    public GuiGraphicsExtractor gui;
    public MultiBufferSource.BufferSource guiFrame;
    public MultiBufferSource.BufferSource worldFrame;

    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return soundManager; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public void joinWorld(MinecraftServer server, Level level, Player player) {
        this.singleplayerServer = server;
        this.level = level;
        this.player = player;
        this.screen = null;
        soundManager.getPlaying().clear();
    }

    public void registerClient(IEventBus modBus) {
        menuScreens = modBus.post(new RegisterMenuScreensEvent());
        entityModels = new EntityModelSet(modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers);
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(entityModels, font);
        modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.forEach((type, provider) -> blockEntityRenderers.put(type, provider.create(context)));
        specialModels = modBus.post(new RegisterSpecialModelRendererEvent());
        pictureInPicture = modBus.post(new RegisterPictureInPictureRenderersEvent());
    }

    public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf data) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), data);
        player.containerMenu = menu;
        screen = menuScreens.create(menu, player.getInventory(), title);
        screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public void click(double x, double y) {
        MouseButtonEvent event = new MouseButtonEvent(x, y);
        screen.mouseClicked(event, false);
        screen.mouseReleased(event);
    }

    public void tick() {
        level.tick();
        soundManager.tick();
        render();
    }

    public void render() {
        worldFrame = new MultiBufferSource.BufferSource();
        for (BlockEntity blockEntity : level.getBlockEntities()) {
            BlockEntityRenderer renderer = blockEntityRenderers.get(blockEntity.getType());
            if (renderer == null) continue;
            var state = renderer.createRenderState();
            renderer.extractRenderState(blockEntity, state, 0);
            // Each renderer gets a fresh PoseStack at the origin and partial tick 0, whereas the
            // game first translates to the block's position relative to the camera.
            renderer.render(state, new PoseStack(), worldFrame);
        }
        gui = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        guiFrame = new MultiBufferSource.BufferSource();
        if (screen == null) return;
        // The mouse is always at 0,0 with partial tick 0, wherever the last click was.
        screen.extractRenderState(gui, 0, 0, 0);
        for (PictureInPictureRenderState state : gui.pictureInPictureStates)
            ((PictureInPictureRenderer) pictureInPicture.factories.get(state.getClass()).apply(guiFrame)).prepare(state);
    }

    public MultiBufferSource.BufferSource renderItem(ItemStack stack) {
        Identifier id = Registry.of(Registries.ITEM).getKey(stack.getItem());
        MultiBufferSource.BufferSource out = new MultiBufferSource.BufferSource();
        try (InputStream in = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/items/" + id.path() + ".json")) {
            Map<String, Object> model = (Map<String, Object>) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).get("model");
            // Only minecraft:special item models draw anything here; any other model type returns
            // an empty buffer.
            if (!"minecraft:special".equals(model.get("type"))) return out;
            Map<String, Object> special = (Map<String, Object>) model.get("model");
            // The renderer is decoded and baked anew on every call, whereas the game bakes item
            // models once when resources load.
            SpecialModelRenderer renderer = specialModels.types.get(Identifier.parse((String) special.get("type"))).decode(special).bake(entityModels);
            // Drawn at full brightness, with no overlay, no foil and an identity pose.
            renderer.render(renderer.extractArgument(stack), new PoseStack(), out, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, false);
        } catch (Exception e) {
            throw new IllegalStateException("No item model for " + id, e);
        }
        return out;
    }
}
