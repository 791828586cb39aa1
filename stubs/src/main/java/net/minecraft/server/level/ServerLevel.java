// Stand-in for Minecraft's ServerLevel: block ticks, and changes copied to the client level.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Level client;

    public ServerLevel(Level client) {
        super(false);
        this.client = client;
    }

    public Level client() { return client; }

    /**
     * Always returns true and writes the client level directly; Minecraft's setBlock returns false
     * when nothing changes and syncs the client through packets.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        super.setBlock(pos, state, flags);
        client.setBlock(pos, state, flags);
        sendBlockUpdated(pos, state, state, flags);
        return true;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        BlockEntity mirror = client.getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
        if (packet != null && mirror != null) mirror.loadCustomOnly(packet.tag(), client.registryAccess());
    }

    @Override
    public void tick() {
        for (ScheduledTick due : List.copyOf(scheduledTicks)) {
            if (due.time() > gameTime) continue;
            scheduledTicks.remove(due);
            BlockState state = getBlockState(due.pos());
            if (state.is(due.block())) state.tick(this, due.pos(), random);
        }
        super.tick();
    }
}
