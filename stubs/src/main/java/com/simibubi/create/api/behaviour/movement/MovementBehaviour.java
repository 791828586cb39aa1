// Stand-in for Create's MovementBehaviour.
package com.simibubi.create.api.behaviour.movement;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.world.level.block.Block;

public interface MovementBehaviour {
    SimpleRegistry<Block, MovementBehaviour> REGISTRY = new SimpleRegistry<>();

    default void tick(MovementContext context) { }
}
