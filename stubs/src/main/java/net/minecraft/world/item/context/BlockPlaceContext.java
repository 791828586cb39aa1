// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, Player player, ItemStack itemInHand, BlockPos clickedPos) {
    public Level getLevel() { return level; }
    public ItemStack getItemInHand() { return itemInHand; }
    public BlockPos getClickedPos() { return clickedPos; }
    /**
     * A null player throws here; Minecraft falls back to north.
     */
    public Direction getHorizontalDirection() { return player.getDirection(); }
}
