/*
 * Places a small, horizontally facing block that owns an AdvancedPlayerBlockEntity and opens that
 * entity's menu on the server, passing the block position to the client. Breaking it, creative
 * breaking and pick-block all copy the entity's items and player settings onto the item stack as
 * the CONTAINER and advanced-player data components. Playback moves forward in two places: the
 * server-only ticker hands off to the entity's static tick, and the scheduled block tick advances
 * the entry and either pushes song info to clients or clears isPlay. Redstone is handled per side:
 * the entity's redstone mode maps each direction to an action, rising input edges trigger stop or
 * next, and IS_PLAYING sides emit 15 while playing.
 */
package com.milevel.netmusicadvancedplayer.block;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.util.AdvancedPlayerDataComponent;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ticks.TickPriority;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdvancedPlayerBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public AdvancedPlayerBlock(Properties properties) {
        super(properties);
    }

    /**
     * Lets sky light pass down through this partial-height block.
     */
    protected boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    /**
     * FACING is the only state property; getStateForPlacement sets it.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(FACING);
    }

    @NotNull
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // The codec rebuilds the block from its Properties alone, since the block has no other
        // constructor arguments.
        return simpleCodec(AdvancedPlayerBlock::new);
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Facing is the opposite of the placer's view: a player looking north gets a block facing
        // south, so its front points at them.
        Direction direction = context.getHorizontalDirection().getOpposite();
        return this.defaultBlockState().setValue(FACING, direction);
    }

    /**
     * Measured in sixteenths: x and z run from 2 to 14 and y from 0 to 6, giving a 12×6×12 slab.
     * It is square in x and z, so one shape serves every facing without rotation.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 6, 14);
    @Override
    @NotNull
    protected VoxelShape getShape(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        return SHAPE;
    }
    @Override
    @NotNull
    protected RenderShape getRenderShape(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }
    @Override
    @Nullable
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new AdvancedPlayerBlockEntity(blockPos, blockState);
    }
    @Override
    @NotNull
    protected InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // Only the server opens the menu; the client still returns SUCCESS, so the hand swing
        // plays.
        if (!level.isClientSide()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof AdvancedPlayerBlockEntity advancedPlayer) {
                MenuProvider menuProvider = new SimpleMenuProvider(advancedPlayer, advancedPlayer.getDefaultName());
                if (player instanceof ServerPlayer serverPlayer) {
                    // IMenuTypeExtension.create hands this buffer to AdvancedPlayerMenu::new on
                    // the client, so the position written here is what the client menu reads.
                    serverPlayer.openMenu(menuProvider, (buf) -> {
                        buf.writeBlockPos(pos);
                    });
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    @NotNull
    protected List<ItemStack> getDrops(@NotNull BlockState pState, LootParams.@NotNull Builder pParams) {
        // The base drops come from the loot table; only the first stack that is this block's item
        // gets the copied contents, because the loop breaks after it.
        List<ItemStack> drops = super.getDrops(pState, pParams);
        // If the loot context has no block entity, the drops are returned unchanged.
        BlockEntity blockentity = pParams.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (blockentity instanceof AdvancedPlayerBlockEntity advancedPlayerBlockEntity) {
            for (ItemStack stack : drops) {
                if (stack.is(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get())) {
                    stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(advancedPlayerBlockEntity.getItems()));
                    stack.set(NetMusicAdvancedPlayer.ADVANCED_PLAYER_DATA_COMPONENT, AdvancedPlayerDataComponent.of(advancedPlayerBlockEntity.getAdvancedPlayerData()));
                    break;
                }
            }
        }

        return drops;
    }

    @Override
    @NotNull
    public BlockState playerWillDestroy(@NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @NotNull Player pPlayer) {
        if (pLevel.getBlockEntity(pPos) instanceof AdvancedPlayerBlockEntity advancedPlayerBlockEntity) {
            // Creative breaking yields no loot drops, so a stack carrying the contents is spawned
            // by hand, on the server and only when the entity's isEmpty() is false.
            if (!pLevel.isClientSide() && pPlayer.isCreative() && !advancedPlayerBlockEntity.isEmpty()) {
                ItemStack stack = new ItemStack(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get(), 1);
                stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(advancedPlayerBlockEntity.getItems()));
                stack.set(NetMusicAdvancedPlayer.ADVANCED_PLAYER_DATA_COMPONENT, AdvancedPlayerDataComponent.of(advancedPlayerBlockEntity.getAdvancedPlayerData()));
                ItemEntity itemEntity = new ItemEntity(EntityType.ITEM, pLevel);
                itemEntity.setItem(stack);
                // getCenter places the item entity at the middle of the broken block.
                itemEntity.setPos(pPos.getCenter());
                pLevel.addFreshEntity(itemEntity);
            }
        }
        return super.playerWillDestroy(pLevel, pPos, pState, pPlayer);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        if (level.getBlockEntity(pos) instanceof AdvancedPlayerBlockEntity advancedPlayerBlockEntity) {
            // Without includeData, pick-block returns a plain stack; with it, the base stack gets
            // the same two components the drops receive.
            if (includeData) {
                ItemStack stack = super.getCloneItemStack(level, pos, state, includeData);
                stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(advancedPlayerBlockEntity.getItems()));
                stack.set(NetMusicAdvancedPlayer.ADVANCED_PLAYER_DATA_COMPONENT, AdvancedPlayerDataComponent.of(advancedPlayerBlockEntity.getAdvancedPlayerData()));
                return stack;
            }
        }
        return super.getCloneItemStack(level, pos, state, includeData, player);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> blockEntityType) {
        // Other block entity types get no ticker.
        if (!blockEntityType.equals(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ENTITY.get())) {
            return null;
        }
        return (tickLevel, tickPos, tickState, tickEntity) -> {
            // The check reads the outer level, so clients still get a ticker, but it never calls
            // the entity tick.
            if (tickEntity instanceof AdvancedPlayerBlockEntity entity && !level.isClientSide())
                AdvancedPlayerBlockEntity.tick(tickLevel, tickPos, tickState, entity);
        };
    }
    @Override
    protected void tick(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (level.getBlockEntity(pos) instanceof AdvancedPlayerBlockEntity blockEntity) {
            if (!blockEntity.next()) {
                blockEntity.getAdvancedPlayerPlayingData().isPlay = false;
                blockEntity.setChanged();
                return;
            }
            ItemMusicCD.SongInfo songInfo = blockEntity.getInfo();
            if (songInfo != null) {
                blockEntity.setPlayToClient(songInfo);
            } else {
                blockEntity.getAdvancedPlayerPlayingData().isPlay = false;
                blockEntity.setChanged();
            }
            // getSignal reads isPlay, so neighbours are told to re-query it after any change here.
            level.updateNeighborsAt(pos, state.getBlock());
        }
    }
    @Override
    public boolean isSignalSource(@NotNull BlockState pState) {
        return true;
    }
    protected int getSignal(@NotNull BlockState blockState, @NotNull BlockGetter blockAccess, @NotNull BlockPos pos, @NotNull Direction side) {
        // 按该方向的红石模式输出信号：播放中时输出15
        if (blockAccess.getBlockEntity(pos) instanceof AdvancedPlayerBlockEntity blockEntity) {
            // A neighbour east of the block queries with side WEST; the opposite, EAST, is the
            // same key neighborChanged uses for that neighbour, so each face's mode covers both
            // input and output.
            switch (blockEntity.getAdvancedPlayerData().getRedstoneMode().getExecute(side.getOpposite())) {
                case IS_PLAYING:
                    // Modes other than IS_PLAYING fall through to 0.
                    if (blockEntity.getAdvancedPlayerPlayingData().isPlay) return 15;
            }
        }
        return 0;
    }
    protected int getDirectSignal(@NotNull BlockState blockState, @NotNull BlockGetter blockAccess, @NotNull BlockPos pos, @NotNull Direction side) {
        // No strong power, so the signal does not pass through solid blocks.
        return 0;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        if (level.getBlockEntity(pos) instanceof AdvancedPlayerBlockEntity blockEntity) {
            for (Direction direction : Direction.values()) {
                // This reads the signal the neighbour in this direction sends toward this block.
                int inputSignal = level.getSignal(pos.relative(direction), direction);
                // Only a change from zero to non-zero counts: going 0 to 7 triggers once, while 7
                // to 12 or 12 to 0 does not.
                boolean rising = inputSignal != 0 && !blockEntity.powered[direction.ordinal()];
                // The stored state updates on every pass, even without a rise, so a later falling
                // edge re-arms the trigger.
                blockEntity.powered[direction.ordinal()] = inputSignal != 0;
                if (rising) {
                    switch (blockEntity.getAdvancedPlayerData().getRedstoneMode().getExecute(direction)) {
                        case STOP_MUSIC -> blockEntity.setPlay(false);
                        case NEXT_MUSIC -> {
                            // The old info is captured before next() changes the current entry, so
                            // the two can be compared.
                            ItemMusicCD.SongInfo old = blockEntity.getInfo();
                            // If next() returns false, the pulse has no effect.
                            if (blockEntity.next()) {
                                ItemMusicCD.SongInfo newInfo = blockEntity.getInfo();
                                // When the new entry has the same song URL as the old one,
                                // playback is marked stopped and saved. The block tick then runs
                                // 10 game ticks later at high priority; it calls next() again and
                                // sends whatever info it finds.
                                if (old != null && newInfo != null && Objects.equals(old.songUrl, newInfo.songUrl)) {
                                    blockEntity.getAdvancedPlayerPlayingData().isPlay = false;
                                    blockEntity.setChanged();
                                    level.scheduleTick(blockEntity.getBlockPos(), blockEntity.getBlockState().getBlock(), 10, TickPriority.HIGH);
                                } else {
                                    // Any other new entry starts playing at once through tryPlay.
                                    blockEntity.tryPlay();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The superclass handling still runs after the per-side checks.
        super.neighborChanged(state, level, pos, neighborBlock, orientation, movedByPiston);
    }
}
