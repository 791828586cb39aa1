/*
 * Client handlers for two server packets about advanced players on contraptions. One starts song
 * playback through the music library's play manager, with a sound built for the contraption entity
 * and local position. The other copies a new block entity tag into the client's contraption, in
 * both the actor's movement context and the block map, mirroring what the server does when
 * advancing songs. Both look up the entity by id in the player's current level and do nothing if
 * it is not a contraption entity.
 */
package com.milevel.netmusicadvancedplayer.create.network;

import com.github.tartaricacid.netmusic.client.audio.MusicPlayManager;
import com.milevel.netmusicadvancedplayer.create.MovingAdvancedPlayerSound;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.commons.lang3.tuple.MutablePair;

public class ClientHandler {
    public static void handleMovingPlayerMusicToClientPack(MovingPlayerMusicToClientPack pack, IPayloadContext ctx) {
        Entity entity = ctx.player().level().getEntity(pack.entityID());
        if (entity instanceof AbstractContraptionEntity contraptionEntity) {
            // The play manager's callback receives the url and builds a MovingAdvancedPlayerSound
            // tied to this contraption entity, the local position and the song info.
            MusicPlayManager.play(
                    pack.songInfo().songUrl,
                    pack.songInfo().songName,
                    url -> new MovingAdvancedPlayerSound(
                            pack.localPos(),
                            url,
                            pack.songInfo(),
                            null,
                            contraptionEntity
                    )
            );
        }
    }

    public static void handleUpdateClientMovingPlayerDataPacket(UpdateMovingPlayerDataPacketSTC packet, IPayloadContext ctx) {
        Entity entity = ctx.player().level().getEntity(packet.entityID());
        if (entity instanceof AbstractContraptionEntity contraptionEntity) {
            Contraption contraption = contraptionEntity.getContraption();
            MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor = contraption.getActorAt(packet.localPos());
            if (actor == null) {
                return;
            }
            // The tag goes into both the actor context and a new StructureBlockInfo that keeps the
            // old position and state.
            actor.right.blockEntityData = packet.tag();
            StructureTemplate.StructureBlockInfo old = contraption.getBlocks().remove(packet.localPos());
            contraption.getBlocks().put(packet.localPos(), new StructureTemplate.StructureBlockInfo(old.pos(), old.state(), packet.tag()));
        }
    }
}
