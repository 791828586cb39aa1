/*
 * Client container screen for the advanced music player block. It draws a textured panel, a
 * picture-in-picture player model with side labels and a pinned tooltip showing the track index
 * and song info. A tab button switches between four groups of settings widgets. Each settings
 * widget writes into the AdvancedPlayerData taken from the block entity and then sends that whole
 * object to the server. The play/stop and next buttons send their own packets. All widgets are
 * built in init(), which needs leftPos/topPos, and the play button label is resynced whenever the
 * block entity hands out a different playing-data object.
 */
package com.milevel.netmusicadvancedplayer.client;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlock;
import com.milevel.netmusicadvancedplayer.client.renderer.state.GuiAdvancedMusicPlayerModelRenderState;
import com.milevel.netmusicadvancedplayer.menu.AdvancedPlayerMenu;
import com.milevel.netmusicadvancedplayer.network.pack.NextMusicCTSPacket;
import com.milevel.netmusicadvancedplayer.network.pack.UpdatePlayModePack;
import com.milevel.netmusicadvancedplayer.network.pack.UpdatePlayingPack;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerData;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;
import com.milevel.netmusicadvancedplayer.util.IOMode;
import com.milevel.netmusicadvancedplayer.util.PlaybackMode;
import com.milevel.netmusicadvancedplayer.util.RedstoneMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;
import org.joml.Vector2ic;

/**
 * The 256x222 image size passed to super sets imageWidth/imageHeight, which the background blit
 * and the bottom-anchored player drawing read.
 */
public class AdvancedPlayerScreen extends AbstractContainerScreen<AdvancedPlayerMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "textures/gui/advanced_player.png");
    /**
     * This order fixes the top-to-bottom row order in the IO and redstone tabs.
     */
    private static final Direction[] DIRECTIONS = {Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
    @NotNull
    private AdvancedPlayerData data;
    /**
     * Holds each tab's widgets for visibility toggling; every widget is also registered with the
     * screen, so hidden ones stay children and are only switched off through visible.
     */
    private final Map<Mode, List<AbstractWidget>> allWidgets = new HashMap<>();
    /**
     * Not final: extractContents swaps it when the block entity returns a different object, so the
     * play button and outgoing packets follow the current state.
     */
    private AdvancedPlayerPlayingData playingData;
    private Button playButton;

    public AdvancedPlayerScreen(AdvancedPlayerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 256, 222);
        // The widgets below mutate whatever objects these getters return and then send them, so
        // edits show locally before any server reply.
        this.data = menu.getBlockEntity().getAdvancedPlayerData();
        this.playingData = menu.getBlockEntity().getAdvancedPlayerPlayingData();
        // Moves the inventory caption down to sit above the player inventory slots in this taller
        // layout.
        inventoryLabelY = 75;
    }

    @Override
    protected void init() {
        // super.init() computes leftPos/topPos, which every widget position below depends on, so
        // it must run before the widgets are built.
        super.init();
        addSettingWidget();
    }

    private void addSettingWidget(){
        // Tab switcher: only the widgets of the selected mode stay visible
        addRenderableWidget(new EnumButton.Builder(b -> {
            if (b instanceof EnumButton button) {
                allWidgets.values().forEach(l -> l.forEach(w -> w.visible = false));
                // The builder's press wrapper has already called next(), so index is the newly
                // chosen tab; with Mode order PLAYBACK, REDSTONE, IO, VOLUME, one click from index
                // 0 gives 1 and shows REDSTONE.
                var v = allWidgets.get(Mode.values()[button.index]);
                if (v != null) v.forEach(w -> w.visible = true);
            }
        }, Mode.class).pos(this.leftPos + 120, this.topPos + 10).size(50, 20).build());
        playBackModeWidget();
        IOModeWidget();
        redstoneModeWidget();
        volumeWidget();
        controlWidget();
        // Starts with only PLAYBACK shown, matching the tab button's initial index 0; the play and
        // next buttons are not in allWidgets and so stay visible on every tab.
        allWidgets.values().forEach(l -> l.forEach(w -> w.visible = false));
        allWidgets.get(Mode.PLAYBACK).forEach(w -> w.visible = true);
    }

    private void playBackModeWidget(){
        List<AbstractWidget> widgets = new ArrayList<>();
        EnumButton button = (EnumButton) new EnumButton.Builder(b -> {
            data.setPlaybackMode((PlaybackMode) ((EnumButton)b).getValue());
            setSettingChanged();
        }, PlaybackMode.class).pos(leftPos + 173 + 3, topPos + 5 + 3).size(70, 20).build();
        // Syncs the cycle index to the stored value; without it the label would show the first
        // constant and the first click would advance from there.
        button.setEnum(data.getPlaybackMode());
        widgets.add(button);
        widgets.forEach(this::addRenderableWidget);
        allWidgets.put(Mode.PLAYBACK, widgets);
    }

    private void IOModeWidget(){
        List<AbstractWidget> widgets = new ArrayList<>();
        int x = leftPos + 173 + 3;
        int y = topPos + 5 + 3;
        // Each direction row takes lineHeight+1 for the label plus 15 for the 13-high button; with
        // a 9-pixel font that is 25 pixels per row, 150 for all six.
        for (Direction direction : DIRECTIONS) {
            StringWidget text = new StringWidget(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT))), this.font);
            text.setFGColor(0x555555);
            text.setPosition(x, y);
            widgets.add(text);
            y += this.font.lineHeight + 1;
            EnumButton button = (EnumButton) new EnumButton.Builder(b -> {
                // The lambda captures this loop's direction, so each button edits only its own
                // side.
                data.getIoMode().setExecute(direction, (IOMode.Execute) ((EnumButton)b).getValue());
                setSettingChanged();
            }, IOMode.Execute.class).size(71, 13).pos(x, y).build();
            button.setEnum(data.getIoMode().getExecute(direction));
            widgets.add(button);
            y += 15;
        }
        widgets.forEach(this::addRenderableWidget);
        allWidgets.put(Mode.IO, widgets);
    }

    private void redstoneModeWidget(){
        List<AbstractWidget> widgets = new ArrayList<>();
        int x = leftPos + 173 + 3;
        int y = topPos + 5 + 3;
        for (Direction direction : DIRECTIONS) {
            Component label = Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT)));
            // When the side has a redstone action, the label becomes "side: action" through the
            // colon key; a NONE type shows just the side name.
            if(data.getRedstoneMode().getExecute(direction).type != RedstoneMode.Execute.Type.NONE) label = Component.translatable("text.netmusicadvancedplayer.text.colon", label, Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", data.getRedstoneMode().getExecute(direction).type.name().toLowerCase(Locale.ROOT))));
            var text = new StringWidget(label, this.font);
            text.setFGColor(0x555555);
            text.setPosition(x, y);
            widgets.add(text);
            // The label text changes at runtime, so the width is set from the rendered text each
            // time the message is set.
            text.setWidth(font.width(label));
            y += this.font.lineHeight + 1;
            EnumButton button = (EnumButton) new EnumButton.Builder(b -> {
                data.getRedstoneMode().setExecute(direction, (RedstoneMode.Execute) ((EnumButton)b).getValue());
                setSettingChanged();
                // Rebuilds the label after the change because the new value may switch between
                // NONE and another type, adding or removing the suffix.
                Component message = Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT)));
                if(data.getRedstoneMode().getExecute(direction).type != RedstoneMode.Execute.Type.NONE) message = Component.translatable("text.netmusicadvancedplayer.text.colon", message, Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", data.getRedstoneMode().getExecute(direction).type.name().toLowerCase(Locale.ROOT))));
                text.setMessage(message);
                text.setWidth(font.width(message));
            }, RedstoneMode.Execute.class).size(71, 13).pos(x, y).build();
            button.setEnum(data.getRedstoneMode().getExecute(direction));
            widgets.add(button);
            y += 15;
        }
        widgets.forEach(this::addRenderableWidget);
        allWidgets.put(Mode.REDSTONE, widgets);
    }

    private void volumeWidget(){
        List<AbstractWidget> widgets = new ArrayList<>();
        int x = leftPos + 173 + 3;
        int y = topPos + 5 + 3;
        // The slider works in percent from 0 to 500 while the data stores a factor, so a stored
        // 1.5 opens at 150.
        var slider = new ExtendedSlider(x, y, 71, 20, Component.translatable("text.netmusicadvancedplayer.option.volume.slider"), Component.literal("%"), 0, 500, data.getVolumeData().volume() * 100, true) {
            @Override
            protected void applyValue() {
                // Converts back to a factor, e.g. 250 becomes 2.5f; this runs on each value
                // change, so a drag sends a settings packet per step.
                data.setVolumeData((float) (getValue() / 100));
                setSettingChanged();
            }
            @Override
            public void onRelease(@NotNull MouseButtonEvent event) {
                super.onRelease(event);
                // Dropping focus on release stops the drag forwarding in mouseDragged from moving
                // the slider after the button is up.
                setFocused(false);
            }
        };
        widgets.add(slider);
        widgets.add(Checkbox.builder(Component.translatable("text.netmusicadvancedplayer.option.is_ender"), this.font)
                .selected(data.getVolumeData().isEnder())
                .pos(x, y + 23)
                .onValueChange((checkBox, value) -> {
                    data.setVolumeData(value);
                    // Toggling ender output also stops playback, and the playing update is sent
                    // before the settings update.
                    playingData.isPlay = false;
                    setPlayingChanged();
                    setSettingChanged();
                })
                .build());
        widgets.add(Checkbox.builder(Component.translatable("text.netmusicadvancedplayer.option.has_lyric"), this.font)
                .selected(data.getVolumeData().hasLyric())
                .pos(x, y + 23 + 18)
                .onValueChange((checkBox, value) -> {
                    data.setLyric(value);
                    setSettingChanged();
                })
                .build());
        widgets.add(Checkbox.builder(Component.translatable("text.netmusicadvancedplayer.option.has_particle"), this.font)
                .selected(data.getVolumeData().hasParticle())
                .pos(x, y + 23 + 18 + 18)
                .onValueChange((checkBox, value) -> {
                    data.setParticle(value);
                    setSettingChanged();
                })
                .build());
        widgets.forEach(this::addRenderableWidget);
        allWidgets.put(Mode.VOLUME, widgets);
    }

    private void controlWidget(){
        // The label shows the action the next press performs: stop while playing, start while
        // stopped.
        playButton = Button.builder(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"), button -> {
            // Flips the local flag and sends the whole playing object; the label is then refreshed
            // from the new value.
            playingData.isPlay = !playingData.isPlay;
            setPlayingChanged();
            button.setMessage(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"));
        }).pos(leftPos + 7, topPos + 17).size(30, 15).build();
        var nextButton = Button.builder(Component.translatable("text.netmusicadvancedplayer.button.next"), button -> {
            // Advancing is left to the server; the label refresh uses the current local object,
            // and a replaced object from the block entity is picked up in extractContents.
            ClientPacketDistributor.sendToServer(new NextMusicCTSPacket(this.menu.getBlockEntity().getBlockPos()));
            playButton.setMessage(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"));
        }).pos(leftPos + 40, topPos + 17).size(30, 15).build();
        addRenderableWidget(playButton);
        addRenderableWidget(nextButton);
    }

    /**
     * Button that cycles through the constants of one enum class, labelled with the translation
     * key text.netmusicadvancedplayer.option.<lower-case constant name>.
     */
    private static class EnumButton extends Button {
        private final Class<? extends Enum<?>> anEnum;
        private int index = 0;

        protected EnumButton(Builder builder) {
            super(builder);
            this.anEnum = builder.anEnum;
            // An empty enum is rejected because getValue() would have no element at index 0 to
            // label the button with.
            if (anEnum.getEnumConstants().length == 0) throw new IllegalArgumentException("enum");
            this.setMessage(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", this.getValue().name().toLowerCase(Locale.ROOT))));
        }
        public void next(){
            Enum<?>[] values = anEnum.getEnumConstants();
            index++;
            // Wraps around: with four constants, index 3 goes back to 0.
            if (index > values.length - 1) index = 0;
            this.setMessage(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", this.getValue().name().toLowerCase(Locale.ROOT))));
        }
        /**
         * Matches by identity; if the item is not a constant of this enum, the index stays where
         * it was and only the label is refreshed.
         */
        public void setEnum(Object item){
            Enum<?>[] values = anEnum.getEnumConstants();
            for (int i = 0; i < values.length; i++) {
                var constant = values[i];
                if (constant == item){
                    this.index = i;
                    break;
                }
            }
            this.setMessage(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", this.getValue().name().toLowerCase(Locale.ROOT))));
        }
        public Enum<?> getValue(){
            var values = anEnum.getEnumConstants();
            // Reads the constant at the current cycle position; index is only set through next()
            // and setEnum(), both of which keep it in range.
            return Arrays.stream(values).toList().get(this.index);
        }
        @Override
        protected void extractContents(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Draws only the standard button sprite and the centred label.
            this.extractDefaultSprite(guiGraphics);
            this.extractDefaultLabel(guiGraphics.textRenderer());
        }

        public static class Builder extends Button.Builder{
            private final Class<? extends Enum<?>> anEnum;

            public Builder(OnPress onPress, Class<? extends Enum<?>> anEnum) {
                // Wraps the caller's callback so the button advances first; callbacks therefore
                // read the new value through getValue().
                super(Component.empty(), (button) -> {
                    if (button instanceof EnumButton enumButton) {
                        enumButton.next();
                        onPress.onPress(enumButton);
                    }
                });
                this.anEnum = anEnum;
            }
            @Override
            public @NotNull EnumButton build() {
                return new EnumButton(this);
            }
        }
    }

    @Override
    public void extractBackground(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Centres the panel in the window, giving the same origin as leftPos/topPos.
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        // Copies the imageWidth x imageHeight region from the top-left of a 256x256 texture sheet.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, i, j, 0, 0, this.imageWidth, this.imageHeight, 256, 256);
    }

    @Override
    public void extractContents(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractContents(guiGraphics, mouseX, mouseY, partialTick);
        extractPlayer(guiGraphics);
        extractSongInfo(guiGraphics);
        extractTooltip(guiGraphics, mouseX, mouseY);
        // Identity check: a new playing-data object on the block entity replaces the local one and
        // refreshes the play button label.
        if(this.playingData != menu.getBlockEntity().getAdvancedPlayerPlayingData()){
            this.playingData = menu.getBlockEntity().getAdvancedPlayerPlayingData();
            playButton.setMessage(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"));
        }
    }

    public void extractPlayer(@NotNull GuiGraphicsExtractor guiGraphics){
        // Passes whether the block entity is non-empty and whether playback is on, so the model
        // shows both states.
        guiGraphics.submitPictureInPictureRenderState(new GuiAdvancedMusicPlayerModelRenderState(!menu.getBlockEntity().isEmpty(), playingData.isPlay, 0, 0, 100, 100, 1.0F, guiGraphics.peekScissorStack()));
        Direction d = menu.getBlockEntity().getBlockState().getValue(AdvancedPlayerBlock.FACING);
        // Labels the four horizontal sides around the centre arrow: facing at the bottom,
        // clockwise side on the left, counter-clockwise on the right, opposite at the top.
        extractCenterDirectionText(guiGraphics, leftPos + 30, topPos + imageHeight - 10, d);
        extractCenterDirectionText(guiGraphics, leftPos + 11, topPos + imageHeight - 30, d.getClockWise());
        extractCenterDirectionText(guiGraphics, leftPos + 50, topPos + imageHeight - 30, d.getCounterClockWise());
        extractCenterDirectionText(guiGraphics, leftPos + 30, topPos + imageHeight - 50, d.getOpposite());
        guiGraphics.centeredText(font, "↓", leftPos + 29, topPos + imageHeight - 29 - font.lineHeight / 2, 0xff404040);
    }

    public void extractSongInfo(@NotNull GuiGraphicsExtractor guiGraphics){
        List<Component> texts = new ArrayList<>();
        var be = menu.getBlockEntity();
        var info = menu.getBlockEntity().getInfo();
        // The stored index is zero-based, so the display adds one.
        texts.add(Component.translatable("text.netmusicadvancedplayer.now_index", be.getAdvancedPlayerPlayingData().index + 1));
        if (info != null) getSongTooltip(info, texts);
        // The positioner ignores the mouse and pins this tooltip at a fixed spot right of the
        // direction compass, so it shows on every frame.
        guiGraphics.tooltip(font, texts.stream().map(component -> ClientTooltipComponent.create(component.getVisualOrderText())).toList(), 0, 0, new ClientTooltipPositioner() {
            @Override
            public @NotNull Vector2ic positionTooltip(int screenWidth, int screenHeight, int mouseX, int mouseY, int tooltipWidth, int tooltipHeight) {
                return new Vector2i(leftPos + 65, topPos + imageHeight - 50);
            }
        }, null);
    }

    private void getSongTooltip(ItemMusicCD.SongInfo info, List<Component> tooltip) {
        if (info != null) {
            // Section-sign formatting codes colour the bar, the caption and the value.
            String transNameString = "§a▍ §7" + I18n.get("tooltips.netmusic.cd.trans_name") + ": §6";
            // Uses the translated name when it is not blank and otherwise falls back to the song
            // name.
            if (StringUtils.isNoneBlank(info.transName)) {
                transNameString += info.transName;
            } else {
                transNameString += info.songName;
            }
            tooltip.add(Component.literal(transNameString));
            // The artists line is left out when the list is null or empty.
            if (info.artists != null && !info.artists.isEmpty()) {
                String artistNames = StringUtils.join(info.artists, " | ");
                String artistString = "§a▍ §7" + I18n.get("tooltips.netmusic.cd.artists") + ": §3" + artistNames;
                tooltip.add(Component.literal(artistString));
            }
            String timeString = "§a▍ §7" + I18n.get("tooltips.netmusic.cd.time") + ": §5" + this.getSongTime(info.songTime);
            tooltip.add(Component.literal(timeString));
        } else {
            tooltip.add(Component.translatable("tooltips.netmusic.cd.empty").withStyle(ChatFormatting.RED));
        }
    }

    private String getSongTime(int time) {
        // Splits seconds into minutes and seconds, e.g. 125 gives 2 and 5, padded to "02" and "05"
        // for the format key.
        int minute = time / 60;
        int second = time % 60;
        String minuteString = minute <= 9 ? "0" + minute : minute + "";
        String secondString = second <= 9 ? "0" + second : second + "";
        return I18n.get("tooltips.netmusic.cd.time.format", minuteString, secondString);
    }

    private void extractCenterDirectionText(GuiGraphicsExtractor guiGraphics, int x, int y, Direction direction){
        extractCenterDirectionText(guiGraphics, x, y, direction, 0xff404040);
    }

    /**
     * Centres the translated side name on x, y by subtracting half its width and half the line
     * height.
     */
    private void extractCenterDirectionText(GuiGraphicsExtractor guiGraphics, int x, int y, Direction direction, int color){
        var text = Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT)));
        int w = font.width(text);
        guiGraphics.text(font, text, x - (w / 2), y - (font.lineHeight / 2), color, false);
    }

    @Override
    protected void extractLabels(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // Both captions use the same dark grey without shadow, at the label positions set by the
        // parent and the constructor.
        guiGraphics.text(font, title, titleLabelX, titleLabelY, 0xff404040, false);
        guiGraphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xff404040, false);
    }

    @Override
    public boolean mouseDragged(@NotNull MouseButtonEvent mouseButtonEvent, double dragX, double dragY) {
        // Also sends the drag to every focused child so a focused slider keeps following the
        // mouse; always reports the drag as handled.
        super.mouseDragged(mouseButtonEvent, dragX, dragY);
        // Forward drags to the focused widget so sliders keep tracking
        children().forEach(w -> {
            if (w.isFocused()) w.mouseDragged(mouseButtonEvent, dragX, dragY);
        });
        return true;
    }

    public void setSettingChanged(){
        // Sends the whole settings object with the block position, so every single widget change
        // transfers all settings.
        ClientPacketDistributor.sendToServer(new UpdatePlayModePack(this.menu.getBlockEntity().getBlockPos(), data));
    }

    public void setPlayingChanged(){
        ClientPacketDistributor.sendToServer(new UpdatePlayingPack(this.menu.getBlockEntity().getBlockPos(), this.playingData));
    }

    /**
     * Constant order maps tab indices to groups and sets the tab button's cycle order.
     */
    private enum Mode{
        PLAYBACK,
        REDSTONE,
        IO,
        VOLUME
    }
}
