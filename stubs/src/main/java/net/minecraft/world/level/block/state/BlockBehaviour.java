// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) { }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return new VoxelShape();
    }

    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    /**
     * Gives one item of the block when a loot table file exists on the classpath, unlike
     * Minecraft, which rolls that loot table's pools and conditions.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        Identifier id = Registry.of(Registries.BLOCK).getKey(state.getBlock());
        Item item = Item.byBlock(state.getBlock());
        String lootTable = "data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json";
        List<ItemStack> drops = new ArrayList<>();
        if (item != null && BlockBehaviour.class.getClassLoader().getResource(lootTable) != null) drops.add(new ItemStack(item));
        return drops;
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) { }

    /**
     * All settings are ignored here, unlike Minecraft, where they set strength, sound and
     * occlusion.
     */
    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties sound(SoundType sound) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties setId(ResourceKey<Block> id) { return this; }
    }
}
