// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { this.blockState = state; }
    public void setLevel(Level level) { this.level = level; }
    protected void saveAdditional(ValueOutput output) { }
    protected void loadAdditional(ValueInput input) { }

    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(new ValueOutput(tag));
        return tag;
    }

    public final void loadCustomOnly(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(new ValueInput(tag)); }
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return null; }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Any Container here pops every stack at the block, while Minecraft's base method does
        // nothing and its container subclasses drop their contents.
        if (this instanceof Container container) container.getItems().forEach(stack -> Block.popResource(level, pos, stack.split(stack.getCount())));
    }

    /**
     * Does nothing here, unlike Minecraft, which marks the chunk for saving and updates
     * comparators.
     */
    public void setChanged() { }
    protected void applyImplicitComponents(DataComponentGetter components) { }
    public final void applyComponentsFromItemStack(ItemStack stack) { applyImplicitComponents(stack); }
}
