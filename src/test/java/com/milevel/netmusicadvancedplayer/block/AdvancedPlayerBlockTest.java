/*
 * Checks the advanced player block on both sides through the Game object. The tests cover redstone
 * face behaviour, hopper access per face, the block item that carries CDs and settings when picked
 * or broken, creative drops, and saving and loading. Each test places a player at Game.POS with
 * the given CDs and drives the server directly.
 */
package com.milevel.netmusicadvancedplayer.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.sound.Game;
import com.milevel.netmusicadvancedplayer.util.IOMode;
import com.milevel.netmusicadvancedplayer.util.PlaybackMode;
import com.milevel.netmusicadvancedplayer.util.RedstoneMode;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.junit.jupiter.api.Test;

class AdvancedPlayerBlockTest {
    private final Game game = new Game();

    /**
     * Builds a block that gives 15 when queried from poweredFrom, or from every direction when it
     * is null. Placed east of the player, it powers the player only when poweredFrom is EAST, as
     * the next-and-stop test shows.
     */
    private static BlockState power(Direction poweredFrom) {
        return new Block(Block.Properties.of()) {
            @Override
            protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                return poweredFrom == null || poweredFrom == direction ? 15 : 0;
            }
        }.defaultBlockState();
    }

    private List<ItemStack> drops() {
        return game.server.level.getEntities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /**
     * The picked or dropped player item stores its CDs in the container component; this returns
     * the song name of the first stored stack.
     */
    private static String firstSong(ItemStack stack) {
        return ItemMusicCD.getSongInfo(stack.get(DataComponents.CONTAINER).items().get(0)).songName;
    }

    @Test
    void isPlayingFacesGive15OnlyWhilePlaying() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5));
        player.getAdvancedPlayerData().getRedstoneMode().setExecute(Direction.EAST, RedstoneMode.Execute.IS_PLAYING);
        int[] lamp = new int[1];
        // The neighbour east of the player records the signal it reads back toward the player
        // whenever it is notified, which happens when setChanged sees the play flag flip.
        game.server.level.setBlock(Game.POS.relative(Direction.EAST), new Block(Block.Properties.of()) {
            @Override
            protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {
                lamp[0] = level.getSignal(pos.relative(Direction.WEST), Direction.WEST);
            }
        }.defaultBlockState(), 3);
        player.setPlay(true);
        // The 15 arrives during setPlay itself, without a tick.
        assertEquals(15, lamp[0]);
        // Queried with EAST instead of the direction from the neighbour, the same face reads 0.
        assertEquals(0, game.server.level.getSignal(Game.POS, Direction.EAST));
        player.setPlay(false);
        assertEquals(0, lamp[0]);
    }

    @Test
    void signalsOnNextAndStopFacesActAndOtherFacesDoNothing() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5), Game.cd("B", 5));
        player.getAdvancedPlayerData().getRedstoneMode().setExecute(Direction.EAST, RedstoneMode.Execute.NEXT_MUSIC);
        player.getAdvancedPlayerData().getRedstoneMode().setExecute(Direction.WEST, RedstoneMode.Execute.STOP_MUSIC);
        player.setPlay(true);
        // Power sent only toward WEST is not seen by the player, so the index stays 0.
        game.server.level.setBlock(Game.POS.relative(Direction.EAST), power(Direction.WEST), 3);
        assertEquals(0, player.getAdvancedPlayerPlayingData().index);
        game.server.level.setBlock(Game.POS.relative(Direction.EAST), power(Direction.EAST), 3);
        // NORTH has no redstone action set, so full power there leaves the index at the 1 set by
        // the EAST signal.
        game.server.level.setBlock(Game.POS.relative(Direction.NORTH), power(null), 3);
        assertEquals(1, player.getAdvancedPlayerPlayingData().index);
        // One server tick later the client hears the second song.
        game.server.tick();
        assertEquals(List.of("B"), game.heard());
        game.server.level.removeBlock(Game.POS.relative(Direction.EAST), false);
        // Powering the STOP_MUSIC face turns playback off at once.
        game.server.level.setBlock(Game.POS.relative(Direction.WEST), power(null), 3);
        assertFalse(player.getAdvancedPlayerPlayingData().isPlay);
    }

    @Test
    void hoppersPassItemsOnlyThroughFacesWhoseIoModeAllows() {
        AdvancedPlayerBlockEntity player = game.place();
        IOMode ioMode = player.getAdvancedPlayerData().getIoMode();
        ioMode.setExecute(Direction.UP, IOMode.Execute.INPUT);
        ioMode.setExecute(Direction.DOWN, IOMode.Execute.OUTPUT);
        ioMode.setExecute(Direction.EAST, IOMode.Execute.INPUT_AND_OUTPUT);
        ItemStack cd = Game.cd("A", 1);
        assertEquals(18, player.getSlotsForFace(Direction.UP).length);
        List<String> rules = Stream.of(Direction.UP, Direction.DOWN, Direction.EAST, Direction.NORTH)
                .map(face -> (player.canPlaceItemThroughFace(0, cd, face) ? "in" : "") + (player.canTakeItemThroughFace(0, cd, face) ? "out" : "")).toList();
        // NORTH was never set and allows neither direction, hence the empty string.
        assertEquals(List.of("in", "out", "inout", ""), rules);
    }

    /**
     * Pick-block and a survival break both yield an item that holds the CDs and the playback mode.
     * Placing the dropped item again restores both, as read from the client copy.
     */
    @Test
    void breakingKeepsCdsAndSettingsAndPlacingTheItemRestoresThem() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1));
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.RANDOM);
        ItemStack picked = game.server.pickBlock(Game.POS);
        game.server.breakBlock(Game.POS);
        // Breaking gives exactly one item entity: the CDs travel inside the dropped player, not
        // beside it.
        assertEquals(1, drops().size());
        ItemStack drop = drops().get(0);
        assertEquals("A", firstSong(picked));
        assertEquals(PlaybackMode.RANDOM, picked.get(NetMusicAdvancedPlayer.ADVANCED_PLAYER_DATA_COMPONENT.get()).getData().getPlaybackMode());
        game.place();
        game.server.breakBlock(Game.POS);
        game.server.placeBlock(Game.POS, drop);
        assertEquals("A", game.client().getInfo().songName);
        assertEquals(PlaybackMode.RANDOM, game.client().getAdvancedPlayerData().getPlaybackMode());
    }

    /**
     * In creative mode an empty player drops nothing, while one holding a CD still drops a player
     * item carrying that CD.
     */
    @Test
    void creativeBreakingDropsOnlyAPlayerThatHoldsCds() {
        game.server.player.setCreative(true);
        game.place();
        game.server.breakBlock(Game.POS);
        assertEquals(0, drops().size());
        game.place(Game.cd("A", 1));
        game.server.breakBlock(Game.POS);
        assertEquals(1, drops().size());
        assertEquals("A", firstSong(drops().get(0)));
    }

    @Test
    void saveAndLoadKeepItemsSettingsAndPlayingState() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1), Game.cd("B", 1));
        player.getAdvancedPlayerData().setPlaybackMode(PlaybackMode.SEQUENTIAL);
        player.getAdvancedPlayerPlayingData().index = 1;
        player.setPlay(true);
        // saveWithoutMetadata and loadCustomOnly round-trip through saveAdditional and
        // loadAdditional, so index 1 resolves to B and the play flag survives.
        CompoundTag tag = player.saveWithoutMetadata(game.server.level.registryAccess());
        AdvancedPlayerBlockEntity loaded = new AdvancedPlayerBlockEntity(Game.POS, player.getBlockState());
        loaded.loadCustomOnly(tag, game.server.level.registryAccess());
        assertEquals("B", loaded.getInfo().songName);
        assertTrue(loaded.getAdvancedPlayerPlayingData().isPlay);
        assertEquals(PlaybackMode.SEQUENTIAL, loaded.getAdvancedPlayerData().getPlaybackMode());
    }
}
