// Stand-in for Create's MovementContext.
package com.simibubi.create.content.contraptions.behaviour;

import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class MovementContext {
    public final Level world;
    public final BlockPos localPos;
    public final Contraption contraption;
    public CompoundTag blockEntityData;
    public boolean disabled;

    public MovementContext(Level world, StructureTemplate.StructureBlockInfo info, Contraption contraption) {
        this.world = world;
        this.localPos = info.pos();
        this.blockEntityData = info.nbt();
        this.contraption = contraption;
    }
}
