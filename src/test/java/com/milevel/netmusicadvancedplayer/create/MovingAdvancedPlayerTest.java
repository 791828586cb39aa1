/*
 * Checks the advanced player while it is assembled into a Create contraption. The sound follows
 * the contraption and moves on to the next CD when a song ends. The screen opened by
 * right-clicking the contraption follows server state and sends settings, and Play with no CDs
 * returns to Play. Songs are one second long, so each lasts 20 ticks.
 */
package com.milevel.netmusicadvancedplayer.create;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.sound.Game;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MovingAdvancedPlayerTest {
    private final Game game = new Game();

    /**
     * Reads the server-side stored data of the player actor; the player is the only assembled
     * block, so it sits at local BlockPos.ZERO.
     */
    private CompoundTag serverData(AbstractContraptionEntity entity) {
        return entity.getContraption().getActorAt(BlockPos.ZERO).right.blockEntityData;
    }

    /**
     * Interacts through the client's copy of the entity at the player's local position, which
     * opens the moving screen.
     */
    private void openScreen(AbstractContraptionEntity entity) {
        ((AbstractContraptionEntity) game.mc.level.getEntity(entity.getId())).handlePlayerInteraction(game.mc.player, BlockPos.ZERO, Direction.UP, InteractionHand.MAIN_HAND);
    }

    @Test
    void aPlayingMovingPlayerPlaysFollowsItsContraptionAndMovesOnAtTheSongsEnd() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1), Game.cd("B", 1));
        player.getAdvancedPlayerPlayingData().isPlay = true;
        // With particles off, the end of the test can check that none were spawned.
        player.getAdvancedPlayerData().setParticle(false);
        AbstractContraptionEntity entity = AbstractContraptionEntity.assemble(game.server.level, Game.POS, Game.POS);
        game.server.tick();
        assertEquals(List.of("A"), game.heard());
        game.mc.level.getEntity(entity.getId()).setPos(new Vec3(10, 64, 0));
        game.server.tick();
        // The block's centre is at local 0.5, so with the client entity at x 10 the sound moves to
        // 10.5.
        assertEquals(10.5, game.sounds().get(0).getX());
        // 1 + 1 + 18 = 20 ticks, one second, after which the stored index has moved on to the
        // second CD.
        game.server.tick(18);
        assertEquals(1, AdvancedPlayerPlayingData.load(serverData(entity)).index);
        game.server.tick();
        assertEquals(List.of("B"), game.heard());
        ((AbstractContraptionEntity) game.mc.level.getEntity(entity.getId())).getContraption().getActorAt(BlockPos.ZERO).right.disabled = true;
        // The actor disabled on the client fails the sound's check, so after this tick nothing is
        // heard.
        game.server.tick();
        assertEquals(List.of(), game.heard());
        assertTrue(game.mc.level.particles.isEmpty());
        // Replaces the playing data with an empty tag; the test passes as long as the following
        // tick completes without throwing.
        serverData(entity).put("advanced_player_playing_data", new CompoundTag());
        game.server.tick();
    }

    @Test
    void rightClickOpensTheMovingScreenThatFollowsTheServerAndSendsItsSettings() {
        game.place(Game.cd("Alpha", 1), Game.cd("Beta", 1), Game.cd("Gamma", 1));
        AbstractContraptionEntity entity = AbstractContraptionEntity.assemble(game.server.level, Game.POS, Game.POS);
        openScreen(entity);
        // Clicking Repeat All switches to sequential playback, as the screen test asserts, so the
        // player stops after Gamma instead of looping.
        game.click("Repeat All");
        game.click("Play");
        for (String song : List.of("Alpha", "Beta", "Gamma")) {
            // Alpha starts after one tick, and each later song 20 ticks after the one before.
            game.server.tick(song.equals("Alpha") ? 1 : 20);
            assertEquals(List.of(song), game.heard());
            assertTrue(game.visible().contains("Stop") && game.mc.gui.toString().contains(song), song);
        }
        game.server.tick(20);
        assertTrue(game.visible().contains("Play"));
        // Particles were on by default here, unlike in the first test.
        assertFalse(game.mc.level.particles.isEmpty());
        game.click("Play");
        game.click("Next");
        // After Play and then Next, 21 ticks later the second song, Beta, is playing.
        game.server.tick(21);
        assertEquals(List.of("Beta"), game.heard());
        game.click("Stop");
        // Going through every tab and toggling Particles, then waiting two ticks, leaves nothing
        // playing and the Play button shown again.
        for (String label : List.of("Playback", "Redstone", "IO", "Particles")) game.click(label);
        game.server.tick(2);
        assertTrue(game.heard().isEmpty() && game.visible().contains("Play"));
    }

    @Test
    void playOnAnEmptyMovingPlayerGoesBackToPlay() {
        game.place();
        openScreen(AbstractContraptionEntity.assemble(game.server.level, Game.POS, Game.POS));
        game.click("Play");
        // With no CD, the play request finds no song, so the screen shows Play again after a tick.
        game.server.tick();
        assertTrue(game.visible().contains("Play"));
    }
}
