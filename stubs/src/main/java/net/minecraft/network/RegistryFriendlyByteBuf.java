// Stand-in for Minecraft's RegistryFriendlyByteBuf, over a real netty heap buffer.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    public RegistryFriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        BlockPos.STREAM_CODEC.encode(this, pos);
        return this;
    }

    public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }

    public RegistryFriendlyByteBuf copyOut() {
        RegistryFriendlyByteBuf copy = new RegistryFriendlyByteBuf();
        copy.writeBytes(this);
        return copy;
    }
}
