// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public static BlockState of(Block block, StateDefinition.Builder<Block, BlockState> definition) {
        return new BlockState(block, definition.defaults);
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block == Blocks.AIR; }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + this);
        return (T) values.get(property);
    }

    /**
     * A property the block lacks is added here, unlike Minecraft, which throws
     * IllegalArgumentException.
     */
    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
        return block.getSignal(this, level, pos, direction);
    }

    /**
     * Passes a null orientation, where Minecraft passes the one it was given.
     */
    public void handleNeighborChanged(Level level, BlockPos pos, Block neighbor, boolean movedByPiston) {
        block.neighborChanged(this, level, pos, neighbor, null, movedByPiston);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public List<ItemStack> getDrops(LootParams.Builder params) { return block.getDrops(this, params); }
}
