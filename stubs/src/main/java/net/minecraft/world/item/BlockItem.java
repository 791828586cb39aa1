// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public boolean place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        // Places only into air and returns a boolean, unlike Minecraft, whose place returns an
        // InteractionResult.
        if (state == null || !context.getLevel().getBlockState(context.getClickedPos()).isAir()) return false;
        context.getLevel().setBlock(context.getClickedPos(), state, 3);
        BlockEntity blockEntity = context.getLevel().getBlockEntity(context.getClickedPos());
        if (blockEntity != null) {
            blockEntity.applyComponentsFromItemStack(context.getItemInHand());
            blockEntity.setChanged();
        }
        context.getItemInHand().shrink(1);
        return true;
    }
}
