/*
 * Holds up to 18 CDs plus the settings and playing state of one advanced player block. The current
 * song is the playing data's index. When a play list is available, the play list helper resolves
 * it; otherwise it is the index-th slot that has song info. Starting play stores the song's length
 * in ticks and sends the song to every player; the static tick counts that down, stops playback at
 * zero and schedules a block tick. setChanged pushes each change to clients and updates neighbours
 * when the play flag flips, while save, load and item components carry the slots and settings.
 */
package com.milevel.netmusicadvancedplayer.block;

import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.list.PlayListUtil;
import com.milevel.netmusicadvancedplayer.menu.AdvancedPlayerMenu;
import com.milevel.netmusicadvancedplayer.network.pack.MusicToClientPack;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerData;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerDataComponent;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;

import java.util.Objects;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.ticks.TickPriority;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdvancedPlayerBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    /**
     * Shared by every face: all 18 slots are exposed everywhere, and only the face's IO mode
     * decides whether items may go in or out.
     */
    private static final int[] SLOTS = IntStream.range(0, 18).toArray();
    private final NonNullList<ItemStack> items = NonNullList.withSize(18, ItemStack.EMPTY);
    private AdvancedPlayerData advancedPlayerData = new AdvancedPlayerData();
    private AdvancedPlayerPlayingData advancedPlayerPlayingData = new AdvancedPlayerPlayingData();
    /**
     * Ticks left in the current song, set to songTime × 20 when play starts, so a 65-second song
     * counts down from 1300.
     */
    private int currentTime;
    /**
     * The play flag that neighbours were last told about; setChanged compares against it so
     * neighbour updates fire only when playback starts or stops.
     */
    private boolean signalledPlay;
    public final boolean[] powered = new boolean[6];
    public LyricRecord lyricRecord;

    public AdvancedPlayerBlockEntity(BlockPos pos, BlockState state) {
        super(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ENTITY.get(), pos, state);
    }

    public AdvancedPlayerData getAdvancedPlayerData() {
        return advancedPlayerData;
    }

    public void setAdvancedPlayerData(AdvancedPlayerData advancedPlayerData) {
        this.advancedPlayerData = advancedPlayerData;
        setChanged();
    }

    public AdvancedPlayerPlayingData getAdvancedPlayerPlayingData() {
        return advancedPlayerPlayingData;
    }

    public void setAdvancedPlayerPlayingData(AdvancedPlayerPlayingData advancedPlayerPlayingData) {
        // Only a change from stopped to playing starts a song; replacing data that was already
        // playing keeps the running countdown and sends nothing.
        boolean start = advancedPlayerPlayingData.isPlay && !this.advancedPlayerPlayingData.isPlay;
        this.advancedPlayerPlayingData = advancedPlayerPlayingData;
        // Starting needs a server level, since it sends the song to players; with no level yet, or
        // on the client, the new data is only marked changed.
        if (start && level != null && !level.isClientSide()) {
            tryPlay();
        } else {
            setChanged();
        }
    }

    @Nullable
    public ItemMusicCD.SongInfo getInfo() {
        return getInfo(advancedPlayerPlayingData.index);
    }

    @Nullable
    public ItemMusicCD.SongInfo getInfo(int index) {
        if (NetMusicAdvancedPlayer.hasPlayList()) {
            return PlayListUtil.getInfo(this, index);
        }
        // Slots whose stack has no song info are skipped, so with songs only in slots 0 and 5,
        // index 1 yields slot 5's song. An index at or past the number of songs gives null, and a
        // negative index makes skip throw.
        return items.stream().map(ItemMusicCD::getSongInfo).filter(Objects::nonNull).skip(index).findFirst().orElse(null);
    }

    public int getCount() {
        if (NetMusicAdvancedPlayer.hasPlayList()) {
            return PlayListUtil.getCount(this);
        }
        // Counts the same filtered slots that getInfo indexes into, so valid indices run from 0 to
        // this count minus one.
        return (int) items.stream().map(ItemMusicCD::getSongInfo).filter(Objects::nonNull).count();
    }

    public boolean next() {
        return PlayListUtil.next(this);
    }

    /**
     * With no song at the current index, play is switched off rather than started, so
     * setPlay(true) can still leave the player stopped.
     */
    public void tryPlay() {
        ItemMusicCD.SongInfo songInfo = getInfo();
        if (songInfo == null) {
            setPlay(false);
        } else {
            setPlayToClient(songInfo);
        }
    }

    public void setPlay(boolean play) {
        if (play) {
            tryPlay();
            return;
        }
        // Stopping only clears the flag; currentTime keeps its value until the next song start
        // resets it.
        advancedPlayerPlayingData.isPlay = false;
        setChanged();
    }

    public void setPlayToClient(ItemMusicCD.SongInfo songInfo) {
        advancedPlayerPlayingData.isPlay = true;
        // Minecraft runs 20 ticks per second, so a 2-second song gives 40.
        currentTime = songInfo.songTime * 20;
        setChanged();
        // Sent to all players, not only to those near the block.
        PacketDistributor.sendToAllPlayers(new MusicToClientPack(worldPosition, songInfo));
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AdvancedPlayerBlockEntity blockEntity) {
        // Decrements before comparing, so starting from 40 the player stops on its 40th tick while
        // playing; a stopped player leaves the countdown untouched.
        if (!blockEntity.advancedPlayerPlayingData.isPlay || --blockEntity.currentTime > 0) {
            return;
        }
        blockEntity.setPlay(false);
        // The song's end is handed to the block's own scheduled tick one game tick later, at high
        // priority.
        level.scheduleTick(pos, state.getBlock(), 1, TickPriority.HIGH);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Client copies never broadcast. Flag 3 both notifies neighbours and sends the block to
        // clients, whose update packet carries the full save data.
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            // Neighbour updates let adjacent blocks re-read the redstone output, which the
            // IS_PLAYING face depends on.
            if (signalledPlay != advancedPlayerPlayingData.isPlay) {
                signalledPlay = advancedPlayerPlayingData.isPlay;
                level.updateNeighborsAt(worldPosition, getBlockState().getBlock());
            }
        }
    }

    @Override
    protected void saveAdditional(@NotNull ValueOutput output) {
        super.saveAdditional(output);
        // OPTIONAL_CODEC keeps empty stacks, so each CD stays at its slot position across save and
        // load.
        output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), items);
        output.putInt("CurrentTime", currentTime);
        AdvancedPlayerData.save(output, advancedPlayerData);
        AdvancedPlayerPlayingData.save(output, advancedPlayerPlayingData);
    }

    @Override
    protected void loadAdditional(@NotNull ValueInput input) {
        super.loadAdditional(input);
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(list -> {
            // A shorter saved list empties the remaining slots and a longer one has its extra
            // entries ignored, so the list stays at 18.
            for (int i = 0; i < items.size(); i++) {
                items.set(i, i < list.size() ? list.get(i) : ItemStack.EMPTY);
            }
        });
        // A missing value means no countdown; if isPlay loads as true, the next tick takes it to
        // -1 and stops playback at once.
        currentTime = input.getIntOr("CurrentTime", 0);
        advancedPlayerData = AdvancedPlayerData.load(input);
        advancedPlayerPlayingData = AdvancedPlayerPlayingData.load(input);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        // Clients get the same data as a save, so their copy knows the CDs, the settings and the
        // playing index.
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Left empty so that removal does not run the inherited removal side effects; the CDs leave
     * inside the dropped block item, and the breaking test expects a single drop.
     */
    @Override
    public void preRemoveSideEffects(@NotNull BlockPos pos, @NotNull BlockState state) {
    }

    @Override
    protected void applyImplicitComponents(@NotNull DataComponentGetter components) {
        super.applyImplicitComponents(components);
        // Restores the slots stored on the placed item. The settings are replaced only when the
        // item carries the settings component, and playing state is never taken from the item.
        components.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
        AdvancedPlayerDataComponent component = components.get(NetMusicAdvancedPlayer.ADVANCED_PLAYER_DATA_COMPONENT.get());
        if (component != null) {
            advancedPlayerData = component.getData();
        }
    }

    @Override
    public @NotNull NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    public @NotNull Component getDefaultName() {
        return Component.translatable("block.netmusicadvancedplayer.advanced_player");
    }

    @Override
    protected @NotNull AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory) {
        return new AdvancedPlayerMenu(containerId, inventory, this);
    }

    @Override
    public int @NotNull [] getSlotsForFace(@NotNull Direction side) {
        return SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, @NotNull ItemStack stack, @Nullable Direction direction) {
        // A null direction means no face, and insertion is then refused.
        return direction != null && advancedPlayerData.getIoMode().getExecute(direction).canInput();
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, @NotNull ItemStack stack, @NotNull Direction direction) {
        return advancedPlayerData.getIoMode().getExecute(direction).canOutput();
    }
}
