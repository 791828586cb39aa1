/*
 * Plays an advanced player's song while the block rides on a Create contraption. Each check
 * rebuilds a scratch block entity from the actor's stored data. The sound is kept only while the
 * contraption is alive, the actor exists and is enabled, the data says playing, and the current
 * song has the same URL as this sound's. A passing check copies the volume, ender mode and
 * particle flag and moves the sound to the block's world position.
 */
package com.milevel.netmusicadvancedplayer.create;

import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.sound.AdvancedPlayerSound;
import com.milevel.netmusicadvancedplayer.util.VolumeData;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import java.net.URL;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.MutablePair;
import org.jetbrains.annotations.Nullable;

public class MovingAdvancedPlayerSound extends AdvancedPlayerSound {
    private final BlockPos localPos;
    private final ItemMusicCD.SongInfo songInfo;
    private final AbstractContraptionEntity entity;
    private int tick = 0;
    private boolean particle;
    private Vec3 place;

    public MovingAdvancedPlayerSound(BlockPos localPos, URL songUrl, ItemMusicCD.SongInfo songInfo, @Nullable LyricRecord record, AbstractContraptionEntity entity) {
        super(localPos, songUrl, songInfo, record);
        this.localPos = localPos;
        this.songInfo = songInfo;
        this.entity = entity;
        // A check that already fails on creation stops the sound before it plays.
        if (!update()) stop();
    }

    @Override
    public void tick() {
        // There is a hard limit of songTime × 20 + 50 ticks, so a 1-second song stops by its 71st
        // tick at the latest, even if every check passes. Otherwise particles appear only every
        // eighth game tick, at the position saved by the last passing check.
        if (++tick > songInfo.songTime * 20 + 50 || !update()) stop();
        else if (particle && entity.level().getGameTime() % 8 == 0) addNoteParticles(entity.level(), place.x() - 1, place.y() + 0.5, place.z() - 1);
    }

    private boolean update() {
        MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor = entity.getContraption().getActorAt(localPos);
        if (!entity.isAlive() || actor == null || actor.right.disabled) return false;
        // The scratch entity exists only to decode the actor's data; its position is never used.
        AdvancedPlayerBlockEntity blockEntity = new AdvancedPlayerBlockEntity(BlockPos.ZERO, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get().defaultBlockState());
        blockEntity.loadCustomOnly(actor.right.blockEntityData, entity.level().registryAccess());
        ItemMusicCD.SongInfo info = blockEntity.getInfo();
        // A different URL means the stored playing index has moved to another song, so this sound
        // ends.
        if (!blockEntity.getAdvancedPlayerPlayingData().isPlay || info == null || !Objects.equals(info.songUrl, songInfo.songUrl)) return false;
        VolumeData volumeData = blockEntity.getAdvancedPlayerData().getVolumeData();
        volume = volumeData.volume();
        relative = volumeData.isEnder();
        // Ender mode plays relative to the listener at the origin with no attenuation, so it is
        // heard at the same volume wherever they are; otherwise it fades linearly with distance
        // from the block.
        attenuation = relative ? Attenuation.NONE : Attenuation.LINEAR;
        particle = volumeData.hasParticle();
        // Maps the block's centre from contraption coordinates to world coordinates at partial
        // tick 1.0, so the sound follows the contraption as it moves.
        place = entity.toGlobalVector(Vec3.atCenterOf(localPos), 1.0F);
        Vec3 at = relative ? Vec3.ZERO : place;
        x = at.x();
        y = at.y();
        z = at.z();
        return true;
    }
}
