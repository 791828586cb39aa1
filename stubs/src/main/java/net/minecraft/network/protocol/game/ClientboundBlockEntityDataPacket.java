// Stand-in for Minecraft's ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(CompoundTag tag) {
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        // Keeps only the tag; Minecraft's packet also carries position and type.
        return new ClientboundBlockEntityDataPacket(blockEntity.getUpdateTag(HolderLookup.Provider.INSTANCE));
    }
}
