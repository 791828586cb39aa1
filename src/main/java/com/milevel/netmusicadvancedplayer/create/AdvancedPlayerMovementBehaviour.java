/*
 * Runs the advanced music player while it rides on a Create contraption. Each server tick it reads
 * the play flag from the actor's stored block-entity NBT. When the flag is set but
 * MovingMusicManager has no entry for this contraption entity and local position, it loads a
 * detached block entity from that NBT and registers the song. Changed NBT goes through saveData,
 * which keeps the actor context, the contraption's block list and every client in step.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.create.network.UpdateMovingPlayerDataPacketSTC;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerPlayingData;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.tuple.MutablePair;

public class AdvancedPlayerMovementBehaviour implements MovementBehaviour {

    @Override
    public void tick(MovementContext context) {
        // Only the server runs this logic; clients get NBT changes from the packet sent in
        // saveData.
        if (context.world.isClientSide()) {
            return;
        }

        // The state is read before any save below, so this tick's checks use the NBT as it stood
        // when the tick began.
        AdvancedPlayerPlayingData playingData = AdvancedPlayerPlayingData.load(context.blockEntityData);
        if (!context.disabled) {
            AdvancedPlayerBlockEntity fakeEntity = new AdvancedPlayerBlockEntity(BlockPos.ZERO, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get().defaultBlockState());
            if (fakeEntity.getInfo() != null) {
                fakeEntity.getAdvancedPlayerPlayingData().isPlay = true;
                saveData(context, fakeEntity.saveWithoutMetadata(context.world.registryAccess()));
            }
        }
        // The manager is keyed by contraption entity and local position, so a player that is
        // already registered is not added again on later ticks.
        if (!playingData.isPlay || MovingMusicManager.hasMusic(context.contraption.entity, context.localPos)) {
            return;
        }

        // Start playback for this moving player, or mark it stopped if it can no longer play
        AdvancedPlayerBlockEntity fakeEntity = new AdvancedPlayerBlockEntity(BlockPos.ZERO, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get().defaultBlockState());
        // The detached entity sits at BlockPos.ZERO because it is only used to decode and
        // re-encode NBT, not placed in a world.
        fakeEntity.loadCustomOnly(context.blockEntityData, context.world.registryAccess());
        // Clearing and saving the flag makes later ticks leave at the isPlay check instead of
        // retrying each tick.
        if (context.disabled || fakeEntity.getInfo() == null) {
            fakeEntity.getAdvancedPlayerPlayingData().isPlay = false;
            saveData(context, fakeEntity.saveWithoutMetadata(context.world.registryAccess()));
            return;
        }
        MovingMusicManager.add(new MovingMusicManager.MovingMusicData(context.contraption.entity, context.localPos, fakeEntity.getInfo().songTime, fakeEntity.getInfo()));
    }

    /**
     * Does nothing when the contraption entity is not an AbstractContraptionEntity or no actor
     * context exists at localPos.
     */
    public void saveData(MovementContext context, CompoundTag nbt) {
        BlockPos localPos = context.localPos;
        if ((Entity) context.contraption.entity instanceof AbstractContraptionEntity contraptionEntity) {
            Contraption contraption = contraptionEntity.getContraption();
            MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor =
                    contraption.getActorAt(localPos);
            if (actor == null) {
                return;
            }
            MovementContext ctx = actor.right;
            if (ctx == null) {
                return;
            }
            ctx.blockEntityData = nbt;
            // The stored block info is swapped for a new one that keeps position and state but
            // carries the new NBT.
            StructureTemplate.StructureBlockInfo old = contraption.getBlocks().remove(localPos);
            contraption.getBlocks().put(localPos, new StructureTemplate.StructureBlockInfo(old.pos(), old.state(),
                    nbt));
            PacketDistributor.sendToAllPlayers(new UpdateMovingPlayerDataPacketSTC(contraptionEntity.getId(), localPos, nbt));
        }
    }
}
