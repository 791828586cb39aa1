package com.milevel.netmusicadvancedplayer.create;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.sound.Game;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerData;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;
import com.milevel.netmusicadvancedplayer.util.PlaybackMode;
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

    private CompoundTag serverData(AbstractContraptionEntity entity) {
        return entity.getContraption().getActorAt(BlockPos.ZERO).right.blockEntityData;
    }

    @Test
    void aPlayingMovingPlayerPlaysFollowsItsContraptionAndMovesOnAtTheSongsEnd() {
        AdvancedPlayerBlockEntity player = game.place(Game.cd("A", 1), Game.cd("B", 1));
        player.getAdvancedPlayerPlayingData().isPlay = true;
        AbstractContraptionEntity entity = AbstractContraptionEntity.assemble(game.server.level, Game.POS, Game.POS);
        game.server.tick();
        assertEquals(List.of("A"), game.heard());
        assertEquals(List.of(0.5, 64.5, 0.5), List.of(game.sounds().get(0).getX(), game.sounds().get(0).getY(), game.sounds().get(0).getZ()));
        game.mc.level.getEntity(entity.getId()).setPos(new Vec3(10, 64, 0));
        game.server.tick();
        assertEquals(10.5, game.sounds().get(0).getX());
        game.server.tick(18);
        assertEquals(1, AdvancedPlayerPlayingData.load(serverData(entity)).index);
        assertEquals(List.of(), game.heard());
        game.server.tick();
        assertEquals(List.of("B"), game.heard());
        ((AbstractContraptionEntity) game.mc.level.getEntity(entity.getId())).getContraption().getActorAt(BlockPos.ZERO).right.disabled = true;
        game.server.tick();
        assertEquals(List.of(), game.heard());
    }

    @Test
    void rightClickOpensTheMovingScreenWhoseSettingsReachTheServerActor() {
        game.place(Game.cd("A", 5));
        AbstractContraptionEntity entity = AbstractContraptionEntity.assemble(game.server.level, Game.POS, Game.POS);
        ((AbstractContraptionEntity) game.mc.level.getEntity(entity.getId())).handlePlayerInteraction(game.mc.player, BlockPos.ZERO, Direction.UP, InteractionHand.MAIN_HAND);
        assertTrue(game.mc.screen instanceof MovingAdvancedPlayerScreen);
        game.click("Repeat All");
        assertEquals(PlaybackMode.SEQUENTIAL, AdvancedPlayerData.load(serverData(entity)).getPlaybackMode());
        game.click("Play");
        game.server.tick();
        assertEquals(List.of("A"), game.heard());
    }
}
