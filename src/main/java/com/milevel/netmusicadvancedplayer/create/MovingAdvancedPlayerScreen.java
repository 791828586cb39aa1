/*
 * A client screen for the player's menu that draws a background, a rendered player model and the
 * current song's details, plus a Mode button that switches between pages of setting widgets. init
 * builds every page once, stores each page's widgets in allWidgets under its Mode, and shows only
 * the group for the selected Mode. Each setting widget changes the shared data object in place and
 * then calls setSettingChanged to hand it back to the block entity. Play state goes through
 * playingData and setPlayingChanged. The Next button starts a countdown that extractContents
 * decrements each frame; when it reaches zero, playback resumes.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.client.renderer.state.GuiAdvancedMusicPlayerModelRenderState;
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
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;

public class MovingAdvancedPlayerScreen extends AbstractContainerScreen<MovingAdvancedPlayerMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "textures/gui/advanced_player.png");
    /**
     * This order sets the row order on the IO and redstone pages, top to bottom.
     */
    private static final Direction[] DIRECTIONS = new Direction[]{Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
    /**
     * Maps each page to its widgets. Each page builder fills one entry, and switching pages only
     * toggles the visible flag; widgets are never removed.
     */
    private final Map<Mode, List<AbstractWidget>> allWidgets = new HashMap<>();
    @NotNull
    private AdvancedPlayerData data;
    /**
     * The block entity can replace this object, so extractContents compares references and
     * re-reads it when it changes.
     */
    private AdvancedPlayerPlayingData playingData;
    /**
     * -1 means idle. The Next button sets it to 20, extractContents counts it down once per
     * rendered frame, and at 0 play restarts and it goes back to -1.
     */
    private int nextTimer = -1;
    /**
     * Kept as a field because the ender checkbox, the Next button and extractContents all rewrite
     * its label.
     */
    private Button playButton;

    public MovingAdvancedPlayerScreen(MovingAdvancedPlayerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 256, 222);
        this.data = menu.getBlockEntity().getAdvancedPlayerData();
        playingData = menu.getBlockEntity().getAdvancedPlayerPlayingData();
        // Moves the inventory title down to y 75 inside the 256 by 222 image.
        this.inventoryLabelY = 75;
    }

    @Override
    protected void init() {
        super.init();
        addSettingWidget();
    }

    private void addSettingWidget() {
        // Before this handler runs, the builder's wrapper has already advanced the button, so
        // index names the new Mode. All groups are hidden and then the new group is shown. The
        // null check covers a Mode with no registered group.
        addRenderableWidget(new EnumButton.Builder(button -> {
            if (button instanceof EnumButton enumButton) {
                allWidgets.values().forEach(l -> l.forEach(w -> w.visible = false));
                final List<AbstractWidget> v = allWidgets.get(Mode.values()[enumButton.index]);
                if (v != null) v.forEach(w -> w.visible = true);
            }
        }, Mode.class).pos(leftPos + 120, topPos + 10).size(50, 20).build());

        //region playback mode
        playBackModeWidget();
        //endregion

        //region io mode
        IOModeWidget();
        //endregion

        //region redstone
        redstoneModeWidget();
        //endregion

        //region volume
        volumeWidget();
        //endregion

        //region control
        controlWidget();
        //endregion

        allWidgets.values().forEach(l -> l.forEach(w -> w.visible = false));
        // PLAYBACK is shown first because a new EnumButton starts at index 0, the first Mode
        // constant.
        allWidgets.get(Mode.PLAYBACK).forEach(w -> w.visible = true);

        // The IO and redstone widgets are built and shown on their pages but set inactive, so they
        // ignore clicks.
        allWidgets.get(Mode.IO).forEach(w -> w.active = false);

        allWidgets.get(Mode.REDSTONE).forEach(w -> w.active = false);


    }

    private void playBackModeWidget() {
        var ws = new ArrayList<AbstractWidget>();
        // The cast is needed because pos and size return the base Button.Builder type, whose build
        // is declared to return a plain Button.
        var enumButton = (EnumButton) new EnumButton.Builder(button -> {
            data.setPlaybackMode((PlaybackMode) ((EnumButton) button).getValue());
            setSettingChanged();
        }, PlaybackMode.class).pos(leftPos + 173 + 3, topPos + 5 + 3).size(70, 20).build();
        // A new EnumButton starts at the first constant, so this moves it to the stored mode and
        // refreshes its label.
        enumButton.setEnum(data.getPlaybackMode());
        ws.add(enumButton);

        ws.forEach(entry -> {
            addRenderableWidget(entry);
        });
        allWidgets.put(Mode.PLAYBACK, ws);
    }

    private void IOModeWidget() {
        var ws = new ArrayList<AbstractWidget>();
        int startX = leftPos + 173 + 3;
        int y = topPos + 5 + 3;
        // Each direction takes a text row of lineHeight + 1 and a 13-high button plus a 2-pixel
        // gap. With a lineHeight of 9, each row is 25 pixels and all six rows take 150.
        for (var direction : DIRECTIONS) {
            var text = new StringWidget(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT))), font);
            text.setColor(0x555555);
            text.setPosition(startX, y);
            text.alignCenter();
            ws.add(text);
            y += this.font.lineHeight + 1;

            var enumButton = (EnumButton) new EnumButton.Builder(button -> {
                // Each loop pass captures its own direction. The button has already advanced when
                // this runs, so getValue returns the newly chosen value.
                data.getIoMode().setExecute(direction, (IOMode.Execute) ((EnumButton) button).getValue());
                setSettingChanged();
            }, IOMode.Execute.class).size(71, 13).pos(startX, y).build();
            enumButton.setEnum(data.getIoMode().getExecute(direction));
            ws.add(enumButton);
            y += 15;
        }
        ws.forEach(entry -> {
            addRenderableWidget(entry);
        });
        allWidgets.put(Mode.IO, ws);
    }

    private void redstoneModeWidget() {
        var ws = new ArrayList<AbstractWidget>();
        int startX = leftPos + 173 + 3;
        int y = topPos + 5 + 3;
        for (var direction : DIRECTIONS) {
            Component text = Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT)));
            // For a type other than NONE, the label becomes the direction and the type name joined
            // by the colon translation, for example "north" plus the type key.
            if (data.getRedstoneMode().getExecute(direction).type != RedstoneMode.Execute.Type.NONE) {
                text = Component.translatable("text.netmusicadvancedplayer.text.colon", text, Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", data.getRedstoneMode().getExecute(direction).type.name().toLowerCase(Locale.ROOT))));
            }
            var textWidget = new StringWidget(text, font);
            textWidget.setColor(0x555555);
            textWidget.setPosition(startX, y);
            textWidget.alignLeft();
            ws.add(textWidget);
            // Sets the width from the text's measured size so the left-aligned label fits. The
            // press handler measures again because the label length changes with the type.
            textWidget.setWidth(font.width(text));
            y += this.font.lineHeight + 1;

            var enumButton = (EnumButton) new EnumButton.Builder(button -> {
                data.getRedstoneMode().setExecute(direction, (RedstoneMode.Execute) ((EnumButton) button).getValue());
                setSettingChanged();
                Component message = Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT)));
                if (data.getRedstoneMode().getExecute(direction).type != RedstoneMode.Execute.Type.NONE) {
                    message = Component.translatable("text.netmusicadvancedplayer.text.colon", message, Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", data.getRedstoneMode().getExecute(direction).type.name().toLowerCase(Locale.ROOT))));
                }

                // The label is rebuilt the same way as at construction so it matches the newly
                // stored execute type.
                textWidget.setMessage(message);
                textWidget.setWidth(font.width(message));
            }, RedstoneMode.Execute.class).size(71, 13).pos(startX, y).build();
            enumButton.setEnum(data.getRedstoneMode().getExecute(direction));
            ws.add(enumButton);
            y += 15;
        }
        ws.forEach(entry -> {
            addRenderableWidget(entry);
        });
        allWidgets.put(Mode.REDSTONE, ws);
    }

    private void volumeWidget() {
        var ws = new ArrayList<AbstractWidget>();
        int startX = leftPos + 173 + 3, startY = topPos + 5 + 3;
        // The slider runs from 0 to 500 percent while the stored volume is a fraction. A stored
        // 1.5 opens at 150, and applyValue divides by 100 to store it back.
        var slider = new ExtendedSlider(startX, startY, 71, 20, Component.translatable("text.netmusicadvancedplayer.option.volume.slider"),
                Component.literal("%"), 0, 500, data.getVolumeData().volume() * 100f,
                true) {
            @Override
            protected void applyValue() {
                data.setVolumeData((float) (this.getValue() / 100));
                setSettingChanged();
            }

            @Override
            public void onRelease(@NotNull MouseButtonEvent event) {
                super.onRelease(event);
                // Dropping focus on release stops mouseDragged from forwarding later drags to this
                // slider.
                setFocused(false);
            }
        };
        ws.add(slider);
        // Changing the ender option also stops playback. It resets the play button label and
        // pushes both the play state and the settings.
        ws.add(Checkbox.builder(Component.translatable("text.netmusicadvancedplayer.option.is_ender"), font).selected(data.getVolumeData().isEnder()).pos(startX, startY + 23).onValueChange((checkBox, value) -> {
            data.setVolumeData(value);
            playingData.isPlay = false;
            playButton.setMessage(Component.translatable("text.netmusicadvancedplayer.button.start"));
            setPlayingChanged();
            setSettingChanged();
        }).build());
        var lyricCheckbox = Checkbox.builder(Component.translatable("text.netmusicadvancedplayer.option.has_lyric"), font).selected(data.getVolumeData().hasLyric()).pos(startX, startY + 23 + 18).onValueChange((checkBox, value) -> {
            data.setLyric(value);
            setSettingChanged();
        }).build();
        // Still added to the page, so it shows its stored state but cannot be toggled.
        lyricCheckbox.active = false;
        ws.add(lyricCheckbox);
        ws.add(Checkbox.builder(Component.translatable("text.netmusicadvancedplayer.option.has_particle"), font).selected(data.getVolumeData().hasParticle()).pos(startX, startY + 23 + 18 + 18).onValueChange((checkBox, value) -> {
            data.setParticle(value);
            setSettingChanged();
        }).build());
        ws.forEach(entry -> {
            addRenderableWidget(entry);
        });
        allWidgets.put(Mode.VOLUME, ws);
    }

    private void controlWidget() {
        // The label key follows isPlay. Each press flips isPlay, pushes it, and re-reads the label
        // from the new value.
        playButton = Button.builder(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"),
                button -> {
                    playingData.isPlay = !playingData.isPlay;
                    setPlayingChanged();
                    button.setMessage(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"));
                }
        ).pos(this.leftPos + 7, this.topPos + 17).size(30, 15).build();
        var nextButton = Button.builder(Component.translatable("text.netmusicadvancedplayer.button.next"),
                button -> {
                    // Advances the block entity and stops playback. The 20-frame countdown in
                    // extractContents then turns play back on, so the label reads start until
                    // then.
                    menu.getBlockEntity().next();
                    menu.getBlockEntity().getAdvancedPlayerPlayingData().isPlay = false;
                    setPlayingChanged();
                    nextTimer = 20;
                    playButton.setMessage(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"));
                }
        ).pos(this.leftPos + 40, this.topPos + 17).size(30, 15).build();
        addRenderableWidget(playButton);
        addRenderableWidget(nextButton);
    }

    /**
     * A button that cycles through the constants of an enum class by position. Its label key is
     * built from the lowercase constant name, so PLAYBACK maps to
     * text.netmusicadvancedplayer.option.playback.
     */
    private static class EnumButton extends Button {
        private final Class<? extends Enum<?>> anEnum;
        private int index = 0;

        protected EnumButton(Builder builder) {
            super(builder);
            this.anEnum = builder.anEnum;
            // An enum with no constants is rejected here because getValue, called right after to
            // build the label, would have nothing to return.
            if (anEnum.getEnumConstants().length == 0)
                throw new IllegalArgumentException("enum");
            setMessage(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", this.getValue().name().toLowerCase(Locale.ROOT))));
        }

        public void next() {
            var values = this.anEnum.getEnumConstants();
            index++;
            // Wraps to the start; with the four Mode constants, index goes 3, then 0.
            if (index > values.length - 1) index = 0;
            setMessage(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", this.getValue().name().toLowerCase(Locale.ROOT))));
        }

        /**
         * Matches constants by reference. If item matches none, for example null, the index and so
         * the value stay unchanged, and the label is still refreshed.
         */
        public void setEnum(Object item) {
            var values = this.anEnum.getEnumConstants();
            for (int i = 0; i < values.length; ++i) {
                var constant = values[i];
                if (constant == item) {
                    this.index = i;
                    break;
                }
            }
            setMessage(Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", this.getValue().name().toLowerCase(Locale.ROOT))));
        }

        public Enum<?> getValue() {
            Enum<?>[] values = this.anEnum.getEnumConstants();
            return Arrays.stream(values).toList().get(index);
        }

        public static class Builder extends Button.Builder {
            private final Class<? extends Enum<?>> anEnum;

            public Builder(OnPress onPress, Class<? extends Enum<?>> anEnum) {
                // Wraps the caller's callback so every press first advances the button and then
                // passes it on, letting callbacks read the new value through getValue.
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
    public void extractBackground(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Centres the image the same way leftPos and topPos do, copying the imageWidth by
        // imageHeight region from the top-left of the 256 by 256 texture.
        var x = (width - imageWidth) / 2;
        var y = (height - imageHeight) / 2;
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    public void extractContents(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractContents(guiGraphics, mouseX, mouseY, partialTick);
        renderPlayer(guiGraphics);
        renderSongInfo(guiGraphics);

        guiGraphics.pose().pushMatrix();
        guiGraphics.pose().translate(0, 0);
        this.extractTooltip(guiGraphics, mouseX, mouseY);
        guiGraphics.pose().popMatrix();

        // A reference comparison catches a playing-data object the block entity has replaced, so
        // the play button label is refreshed from the new object's state.
        if (playingData != menu.getBlockEntity().getAdvancedPlayerPlayingData()) {
            playingData = menu.getBlockEntity().getAdvancedPlayerPlayingData();
            playButton.setMessage(Component.translatable(playingData.isPlay ? "text.netmusicadvancedplayer.button.stop" : "text.netmusicadvancedplayer.button.start"));
        }
        // The countdown steps once per rendered frame. When it hits 0, play is set on the block
        // entity's current playing data and the timer goes back to idle.
        if (nextTimer > 0) nextTimer--;
        if (nextTimer == 0) {
            menu.getBlockEntity().getAdvancedPlayerPlayingData().isPlay = true;
            setPlayingChanged();
            nextTimer = -1;
            playButton.setMessage(Component.translatable("text.netmusicadvancedplayer.button.stop"));
        }
    }

    public void renderPlayer(@NotNull GuiGraphicsExtractor guiGraphics) {
        // The model is drawn in a 40 by 40 box from leftPos+10, imageHeight-68 to leftPos+50,
        // imageHeight-28. The first flag is whether the block entity holds anything, the second
        // whether it is playing.
        guiGraphics.submitPictureInPictureRenderState(new GuiAdvancedMusicPlayerModelRenderState(!menu.getBlockEntity().isEmpty(), menu.getBlockEntity().getAdvancedPlayerPlayingData().isPlay, leftPos + 10, topPos + imageHeight - 68, leftPos + 50, topPos + imageHeight - 28, 1.0F, guiGraphics.peekScissorStack()));
    }

    public void renderSongInfo(@NotNull GuiGraphicsExtractor guiGraphics) {
        var texts = new ArrayList<Component>();
        var be = menu.getBlockEntity();
        var info = menu.getBlockEntity().getInfo();
        // The stored index counts from zero and is shown counting from one, so index 0 reads as 1.
        texts.add(Component.translatable("text.netmusicadvancedplayer.now_index",
                be.getAdvancedPlayerPlayingData().index + 1));
        if (info != null) getSongTooltip(info, texts);
        // The positioner ignores screen and tooltip size and returns the given point, so the info
        // box always sits at leftPos+50, imageHeight-40.
        guiGraphics.tooltip(font, texts.stream().map(c -> ClientTooltipComponent.create(c.getVisualOrderText())).toList(), this.leftPos + 50, this.topPos + imageHeight - 40, (sw, sh, x, y, tw, th) -> new Vector2i(x, y), null);
    }

    private static void getSongTooltip(ItemMusicCD.SongInfo songInfo, List<Component> tooltip) {
        if (songInfo != null) {
            String transLabel = I18n.get("tooltips.netmusic.cd.trans_name");
            // Uses the translated name when it is not blank, otherwise falls back to the song
            // name.
            String songName = StringUtils.isNoneBlank(songInfo.transName) ? songInfo.transName : songInfo.songName;
            String transName = "§a\u258D §7" + transLabel + ": §6" + songName;
            tooltip.add(Component.literal(transName));
            // The artists line is added only when the list exists and has entries; names are
            // joined with " | ".
            if (songInfo.artists != null && !songInfo.artists.isEmpty()) {
                String artistNames = StringUtils.join(songInfo.artists, " | ");
                String artistsLabel = I18n.get("tooltips.netmusic.cd.artists");
                String artists = "§a\u258D §7" + artistsLabel + ": §3" + artistNames;
                tooltip.add(Component.literal(artists));
            }

            String timeLabel = I18n.get("tooltips.netmusic.cd.time");
            String time = "§a\u258D §7" + timeLabel + ": §5" + getSongTime(songInfo.songTime);
            tooltip.add(Component.literal(time));
        } else {
            tooltip.add(Component.translatable("tooltips.netmusic.cd.empty").withStyle(ChatFormatting.RED));
        }

    }

    /**
     * Splits the seconds and pads each part to two digits. For example, 185 gives min 3 and sec 5,
     * passed as "03" and "05" to the format key; 600 gives "10" and "00".
     */
    private static String getSongTime(int time) {
        int min = time / 60;
        int sec = time % 60;
        String minStr = min <= 9 ? "0" + min : "" + min;
        String secStr = sec <= 9 ? "0" + sec : "" + sec;
        return I18n.get("tooltips.netmusic.cd.time.format", minStr, secStr);
    }

    private void renderCenterDirectionText(GuiGraphicsExtractor guiGraphics, int x, int y, Direction direction) {
        renderCenterDirectionText(guiGraphics, x, y, direction, 0x404040);
    }

    private void renderCenterDirectionText(GuiGraphicsExtractor guiGraphics, int x, int y, Direction direction, int color) {
        var text = Component.translatable(String.format("text.netmusicadvancedplayer.option.%s", direction.name().toLowerCase(Locale.ROOT)));
        var width = font.width(text);
        // Centres the text on x and y by subtracting half the measured width and half the line
        // height.
        guiGraphics.text(font, text, x - width / 2, y - font.lineHeight / 2, color, false);
    }

    @Override
    protected void extractLabels(@NotNull GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        guiGraphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, 4210752, false);
        guiGraphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 4210752, false);
    }

    @Override
    public boolean mouseDragged(@NotNull MouseButtonEvent mouseButtonEvent, double dragX, double dragY) {
        // After the default handling, drags are also passed to every focused child, so a slider
        // keeps following the mouse outside its bounds. The drag is always reported as handled.
        super.mouseDragged(mouseButtonEvent, dragX, dragY);
        this.children().forEach(w -> {
            if (w.isFocused()) w.mouseDragged(mouseButtonEvent, dragX, dragY);
        });
        return true;
    }

    /**
     * Sends the whole settings object back to the block entity after any single field changes.
     */
    public void setSettingChanged() {
        menu.getBlockEntity().setAdvancedPlayerData(data);
    }

    public void setPlayingChanged() {
        // Pushes the current playingData, which extractContents may have swapped for the block
        // entity's newer object.
        menu.getBlockEntity().setAdvancedPlayerPlayingData(playingData);
    }

    /**
     * The order of the constants sets the cycling order of the page button and the index used to
     * look up a page's widgets.
     */
    private enum Mode {
        PLAYBACK, REDSTONE, IO, VOLUME
    }

}
