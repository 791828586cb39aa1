// Stand-in for Create's Contraption: blocks by local position, and actors.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

import org.apache.commons.lang3.tuple.MutablePair;

public class Contraption {
    public AbstractContraptionEntity entity;
    private final Map<BlockPos, StructureBlockInfo> blocks = new LinkedHashMap<>();
    private final List<MutablePair<StructureBlockInfo, MovementContext>> actors = new ArrayList<>();

    /**
     * Create's Contraption is abstract and collects its blocks by assembling them from the world;
     * this stub is built straight from a list of block infos.
     */
    public Contraption(Level world, List<StructureBlockInfo> infos) {
        for (StructureBlockInfo info : infos) {
            StructureBlockInfo copy = new StructureBlockInfo(info.pos(), info.state(), info.nbt() == null ? null : info.nbt().copy());
            blocks.put(copy.pos(), copy);
            if (MovementBehaviour.REGISTRY.get(copy.state().getBlock()) != null) actors.add(MutablePair.of(copy, new MovementContext(world, copy, this)));
        }
    }

    public Map<BlockPos, StructureBlockInfo> getBlocks() { return blocks; }
    public List<MutablePair<StructureBlockInfo, MovementContext>> getActors() { return actors; }

    public MutablePair<StructureBlockInfo, MovementContext> getActorAt(BlockPos localPos) {
        for (MutablePair<StructureBlockInfo, MovementContext> actor : actors) if (actor.left.pos().equals(localPos)) return actor;
        return null;
    }
}
