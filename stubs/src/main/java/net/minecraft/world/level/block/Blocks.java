// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block OAK_PLANKS = register("oak_planks");

    private static Block register(String name) {
        // Every block here is a plain Block; Minecraft's AIR is an AirBlock.
        return Registry.register(Registries.BLOCK, Identifier.withDefaultNamespace(name), new Block(BlockBehaviour.Properties.of()));
    }
}
