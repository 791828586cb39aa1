/*
 * Tracks songs playing from advanced players carried on moving contraptions, counting server ticks
 * per song and moving to the next track when one runs out. add stores a song with a zero counter
 * and tells every client to start playing it. tick treats each call as one tick at 20 per second:
 * it raises every counter, drops entries whose entity is dead, whose actor is gone, or whose
 * stored data says stopped or disabled, and calls next for any that reached its length. next picks
 * the following song from the actor's stored data, writes the result into the contraption and
 * broadcasts it. init clears the shared static map.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.create.network.MovingPlayerMusicToClientPack;
import com.milevel.netmusicadvancedplayer.create.network.UpdateMovingPlayerDataPacketSTC;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.tuple.MutablePair;

public class MovingMusicManager {
    /**
     * Maps each song entry to the ticks counted since add; because keys compare as records,
     * re-adding an equal record resets its count to zero instead of adding a second entry.
     */
    private static final Map<MovingMusicData, Integer> musics = new HashMap<>();

    /**
     * One playing song: the contraption entity, the player's position inside the contraption, the
     * song length in seconds and the song details.
     */
    public record MovingMusicData(AbstractContraptionEntity entity, BlockPos localPos, long lengthSecond, ItemMusicCD.SongInfo songInfo) {

    }

    public static void add(MovingMusicData movingMusicData) {
        musics.put(movingMusicData, 0);
        PacketDistributor.sendToAllPlayers(new MovingPlayerMusicToClientPack(
                movingMusicData.entity.getId(),
                movingMusicData.localPos,
                movingMusicData.songInfo
        ));
    }

    public static void tick() {
        // Counters rise before any check, so a song added just before this call is seen with a
        // count of 1 on its first pass.
        musics.replaceAll((data, i) -> i + 1);
        // Removals are gathered and applied after forEach, since removing from a HashMap while
        // forEach walks it throws ConcurrentModificationException.
        ArrayList<MovingMusicData> removeMusic = new ArrayList<>();
        musics.forEach((data, i) -> {
            if (!data.entity.isAlive()) {
                removeMusic.add(data);
                return;
            }
            Contraption contraption = data.entity.getContraption();
            MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor = contraption.getActorAt(data.localPos);
            if (actor == null) {
                removeMusic.add(data);
                return;
            }
            // The play state is read from the actor's stored block entity tag, which next and the
            // packet handlers replace.
            AdvancedPlayerPlayingData playing = AdvancedPlayerPlayingData.load(actor.right.blockEntityData);
            if (!playing.isPlay || actor.right.disabled) {
                removeMusic.add(data);
                return;
            }
            // Example: a 180-second song reaches 180 * 20 = 3600 ticks, so next runs on the call
            // where the count hits 3600, and the entry is then dropped so this class stops
            // counting it.
            if (i >= data.lengthSecond * 20) {
                next(data);
                removeMusic.add(data);
            }
        });
        removeMusic.forEach(musics::remove);
    }

    /**
     * Does nothing unless the entity is a contraption entity that still has an actor with a
     * movement context at localPos.
     */
    public static void next(MovingMusicData data) {
        BlockPos localPos = data.localPos;
        Entity entity = data.entity;
        if (entity instanceof AbstractContraptionEntity contraptionEntity) {
            Contraption contraption = contraptionEntity.getContraption();
            MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor = contraption.getActorAt(localPos);
            if (actor == null) {
                return;
            }
            MovementContext ctx = actor.right;
            if (ctx == null) {
                return;
            }
            // A throwaway block entity at BlockPos.ZERO with the default state, never placed in a
            // level, used only to load the stored tag and run its next logic.
            AdvancedPlayerBlockEntity fakeEntity = new AdvancedPlayerBlockEntity(BlockPos.ZERO, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get().defaultBlockState());
            fakeEntity.loadCustomOnly(ctx.blockEntityData, entity.level().registryAccess());
            // The result of next becomes the isPlay flag, so a false result leaves the player
            // stopped in the saved data.
            fakeEntity.getAdvancedPlayerPlayingData().isPlay = fakeEntity.next();
            var newData = fakeEntity.saveWithoutMetadata(entity.level().registryAccess());
            ctx.blockEntityData = newData;
            // The block map entry is swapped for a new StructureBlockInfo with the old position
            // and state, so the map and the movement context hold the same new tag.
            var old = contraption.getBlocks().remove(localPos);
            contraption.getBlocks().put(localPos, new StructureTemplate.StructureBlockInfo(old.pos(), old.state(), newData));
            // Clients get the same tag so their copy of the contraption matches the server's.
            PacketDistributor.sendToAllPlayers(new UpdateMovingPlayerDataPacketSTC(
                    entity.getId(),
                    data.localPos,
                    newData
            ));
        }
    }

    /**
     * Matches on entity id and local position only, so any song length or song info counts.
     */
    public static boolean hasMusic(AbstractContraptionEntity entity, BlockPos localPos) {
        return musics.keySet()
                .stream()
                .anyMatch(music -> music.entity.getId() == entity.getId() && music.localPos.equals(localPos));
    }

    /**
     * Drops every entry and counter in the shared map.
     */
    public static void init() {
        musics.clear();
    }
}
