/*
 * Checks the advanced player from the client side. The tests cover its place in the creative tab,
 * placement facing, the screen's tabs and widgets, settings sent to the server and synced back,
 * shift-clicking, and vertex counts from the renderers. Game supplies the server, the client,
 * clicks by widget label and the list of visible widget labels.
 */
package com.milevel.netmusicadvancedplayer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.netmusic.init.InitItems;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlock;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.menu.AdvancedPlayerMenu;
import com.milevel.netmusicadvancedplayer.sound.Game;
import com.milevel.netmusicadvancedplayer.util.PlaybackMode;
import com.milevel.netmusicadvancedplayer.util.RedstoneMode;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class AdvancedPlayerScreenTest {
    private final Game game = new Game();

    /**
     * Sums vertex counts over all render types in a frame.
     */
    private static int vertices(MultiBufferSource.BufferSource frame) {
        return frame.vertices.values().stream().mapToInt(Integer::intValue).sum();
    }

    @Test
    void theItemSitsAfterNetMusicsPlayerInItsTab() {
        List<ItemStack> items = InitItems.NET_MUSIC_TAB.get().getDisplayItems();
        // The advanced player sits between Net Music's player and its CD.
        assertEquals(List.of(InitItems.MUSIC_PLAYER.get(), NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get(), InitItems.MUSIC_CD.get()), items.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void placingFacesThePlayerAndUsingOpensTheScreen() {
        // Yaw 90 looks west, so the placed block faces back east toward the player.
        game.server.player.setYRot(90);
        game.place(Game.cd("Song", 65));
        assertEquals(Direction.EAST, game.server.level.getBlockState(Game.POS).getValue(AdvancedPlayerBlock.FACING));
        game.server.useBlock(Game.POS);
        assertTrue(game.mc.screen instanceof AdvancedPlayerScreen);
        assertEquals(game.client(), ((AdvancedPlayerMenu) game.mc.player.containerMenu).getBlockEntity());
        game.mc.render();
        String drawn = game.mc.gui.toString();
        // The 65-second song is drawn as 01:05; §6 and §5 are Minecraft formatting codes in front
        // of the name and the time.
        for (String text : List.of("text Advanced Player", "text Inventory", "text East", "text West", "tooltip Song 1", "§6Song", "§501:05")) {
            assertTrue(drawn.contains(text), text);
        }
    }

    @Test
    void eachTabShowsOnlyItsOwnWidgets() {
        game.place();
        game.server.useBlock(Game.POS);
        // The first button names the current tab and cycles through them: Playback, Redstone, IO,
        // then the volume tab.
        assertEquals(List.of("Playback", "Repeat All", "Play", "Next"), game.visible());
        game.click("Playback");
        // Six faces, each shown as a label and a mode button, plus the tab button and the two play
        // buttons give 15 widgets, the same count as on the next tab.
        assertEquals(List.of("Redstone", "Up", "None", "Down", "None", "North", "None", "South", "None", "West", "None", "East", "None", "Play", "Next"), game.visible());
        game.click("Redstone");
        assertEquals(15, game.visible().size());
        game.click("IO");
        assertEquals(List.of("Volume", "", "Ender", "Lyrics", "Particles", "Play", "Next"), game.visible());
    }

    @Test
    void settingsReachTheServerAndComeBackSynced() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5));
        player.setPlay(true);
        game.server.useBlock(Game.POS);
        // Each click goes to the server; the server's block entity is checked directly, and the
        // last assertion reads the synced client copy.
        game.click("Repeat All");
        assertEquals(PlaybackMode.SEQUENTIAL, player.getAdvancedPlayerData().getPlaybackMode());
        game.click("Playback");
        // The first None is the Up face, and one click moves it to NEXT_MUSIC.
        game.click("None");
        assertEquals(RedstoneMode.Execute.NEXT_MUSIC, player.getAdvancedPlayerData().getRedstoneMode().getExecute(Direction.UP));
        assertTrue(game.visible().contains("Up: Input"));
        game.click("Redstone");
        game.click("IO");
        // This click lands on the volume control and, per the assertion, sets the volume to 2.5.
        game.mc.click(85 + 176 + 4 + 31.5, 9 + 8 + 1);
        assertEquals(2.5F, player.getAdvancedPlayerData().getVolumeData().volume());
        game.click("Ender");
        assertTrue(player.getAdvancedPlayerData().getVolumeData().isEnder());
        // After these changes the server reports playback stopped.
        assertFalse(player.getAdvancedPlayerPlayingData().isPlay);
        assertEquals(PlaybackMode.SEQUENTIAL, game.client().getAdvancedPlayerData().getPlaybackMode());
    }

    @Test
    void shiftClickMovesStacksBetweenThePlayerAndTheInventory() {
        AdvancedPlayerBlockEntity player = game.place();
        game.server.useBlock(Game.POS);
        game.server.player.getInventory().setItem(0, Game.cd("A", 1));
        // Menu slot 45 is hotbar slot 0; shift-moving menu slot 0 then sends the CD back, and it
        // ends up in hotbar slot 8.
        game.server.player.containerMenu.quickMoveStack(game.server.player, 45);
        assertEquals("A", player.getInfo().songName);
        game.server.player.containerMenu.quickMoveStack(game.server.player, 0);
        assertTrue(player.isEmpty());
        assertFalse(game.server.player.getInventory().getItem(8).isEmpty());
    }

    @Test
    void theRendererDrawsTheDiscWhilePlayingAndTheItemAndGuiModels() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 5));
        game.mc.render();
        // An idle player draws 24 vertices, one six-sided box at four vertices per face. Playing
        // doubles that to 48, matching the screen's player model, while the item draws the idle
        // 24.
        assertEquals(24, vertices(game.mc.worldFrame));
        player.setPlay(true);
        game.server.useBlock(Game.POS);
        game.mc.render();
        assertEquals(48, vertices(game.mc.worldFrame));
        assertEquals(48, vertices(game.mc.guiFrame));
        assertEquals(24, vertices(game.mc.renderItem(new ItemStack(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get()))));
    }
}
