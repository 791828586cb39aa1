/*
 * Handles the three client-to-server payloads. Each one looks up the block entity at the packet's
 * position in the sending player's level. It acts only when that entity is an
 * AdvancedPlayerBlockEntity whose stillValid check passes for that player, and otherwise ignores
 * the packet without a reply. Two handlers replace the entity's play-mode or playing data
 * wholesale with the decoded copy. The third stops the current song and schedules a block tick.
 */
package com.milevel.netmusicadvancedplayer.network;

import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.network.pack.NextMusicCTSPacket;
import com.milevel.netmusicadvancedplayer.network.pack.UpdatePlayModePack;
import com.milevel.netmusicadvancedplayer.network.pack.UpdatePlayingPack;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.ticks.TickPriority;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ServerHandler {
    public static void handleUpdatePlayModePack(UpdatePlayModePack pack, IPayloadContext context) {
        final Player player = context.player();
        if (player.level().getBlockEntity(pack.pos()) instanceof AdvancedPlayerBlockEntity blockEntity && blockEntity.stillValid(player)) {
            blockEntity.setAdvancedPlayerData(pack.data());
        }
    }

    public static void handleUpdatePlayingPack(UpdatePlayingPack pack, IPayloadContext context) {
        final Player player = context.player();
        if (player.level().getBlockEntity(pack.pos()) instanceof AdvancedPlayerBlockEntity blockEntity && blockEntity.stillValid(player)) {
            blockEntity.setAdvancedPlayerPlayingData(pack.data());
        }
    }

    public static void handleNextMusicCTSPacket(NextMusicCTSPacket pack, IPayloadContext context) {
        final Player player = context.player();
        if (player.level().getBlockEntity(pack.pos()) instanceof AdvancedPlayerBlockEntity blockEntity && blockEntity.stillValid(player)) {
            // Clears the playing flag and marks the entity dirty before scheduling a block tick 10
            // game ticks later at high priority, so the flag is already false when that tick runs.
            blockEntity.getAdvancedPlayerPlayingData().isPlay = false;
            blockEntity.setChanged();
            player.level().scheduleTick(blockEntity.getBlockPos(), blockEntity.getBlockState().getBlock(), 10, TickPriority.HIGH);
        }
    }
}
