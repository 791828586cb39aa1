// Stand-in for Minecraft's Level: one side of the single-player world, held in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.TickPriority;

public class Level implements LevelReader {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    protected final RandomSource random = new RandomSource();
    protected long gameTime;

    protected record ScheduledTick(BlockPos pos, Block block, long time) { }
    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }

    /**
     * Always returns true and ignores the flags, unlike Minecraft, which returns false when the
     * state is left unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && !old.is(state.getBlock())) {
            if (!clientSide) blockEntity.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock && (blockEntity = entityBlock.newBlockEntity(pos, state)) != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        if (!clientSide) updateNeighborsAt(pos, state.getBlock());
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    public int getSignal(BlockPos pos, Direction direction) { return getBlockState(pos).getSignal(this, pos, direction); }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction direction : Direction.values())
            getBlockState(pos.relative(direction)).handleNeighborChanged(this, pos.relative(direction), block, false);
    }

    /**
     * Does nothing here, unlike Minecraft, which sends the change to clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }

    public void scheduleTick(BlockPos pos, Block block, int delay, TickPriority priority) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public Entity getEntity(int id) { return entities.get(id); }
    public Collection<Entity> getEntities() { return entities.values(); }
    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }

    /**
     * Only the particle options are kept, and the position and speed are dropped, unlike
     * Minecraft's client, which spawns the particle there.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(particle);
    }

    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.INSTANCE; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntity.getBlockState().getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, blockEntity.getBlockState(), (BlockEntityType) blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
            }
        }
        List.copyOf(entities.values()).forEach(Entity::tick);
    }
}
