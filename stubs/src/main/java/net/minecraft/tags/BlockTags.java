// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /**
     * Carries no registry key, unlike Minecraft's TagKey.
     */
    public static final TagKey<Block> MINEABLE_WITH_AXE = new TagKey<>(Identifier.withDefaultNamespace("mineable/axe"));
}
