// Stand-in for Create's contraption entity, assembled from world blocks, mirrored on the client.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraft.world.phys.Vec3;

public class AbstractContraptionEntity extends Entity {
    private final Contraption contraption;

    public AbstractContraptionEntity(Level level, Contraption contraption) {
        super(level);
        this.contraption = contraption;
        contraption.entity = this;
    }

    public static AbstractContraptionEntity assemble(ServerLevel level, BlockPos anchor, BlockPos... positions) {
        List<StructureBlockInfo> infos = new ArrayList<>();
        for (BlockPos pos : positions) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            infos.add(new StructureBlockInfo(pos.subtract(anchor), level.getBlockState(pos), blockEntity == null ? null : blockEntity.saveWithoutMetadata(level.registryAccess())));
        }
        for (BlockPos pos : positions) level.removeBlock(pos, false);
        AbstractContraptionEntity entity = new AbstractContraptionEntity(level, new Contraption(level, infos));
        // The client copy is built here directly in the client level with the same id, whereas
        // Create creates it on the client through entity spawn packets.
        AbstractContraptionEntity mirror = new AbstractContraptionEntity(level.client(), new Contraption(level.client(), infos));
        mirror.setId(entity.getId());
        entity.setPos(new Vec3(anchor.getX(), anchor.getY(), anchor.getZ()));
        mirror.setPos(entity.position());
        level.addFreshEntity(entity);
        level.client().addFreshEntity(mirror);
        return entity;
    }

    public Contraption getContraption() { return contraption; }
    /**
     * partialTicks is ignored and no rotation is applied, unlike Create, which rotates the local
     * vector and interpolates between ticks.
     */
    public Vec3 toGlobalVector(Vec3 localVec, float partialTicks) { return position().add(localVec); }

    @Override
    public void tick() {
        contraption.getActors().forEach(actor -> MovementBehaviour.REGISTRY.get(actor.left.state().getBlock()).tick(actor.right));
    }

    public boolean handlePlayerInteraction(Player player, BlockPos localPos, Direction side, InteractionHand hand) {
        StructureBlockInfo info = contraption.getBlocks().get(localPos);
        MovingInteractionBehaviour behaviour = info == null ? null : MovingInteractionBehaviour.REGISTRY.get(info.state().getBlock());
        return behaviour != null && behaviour.handlePlayerInteraction(player, hand, localPos, this);
    }
}
