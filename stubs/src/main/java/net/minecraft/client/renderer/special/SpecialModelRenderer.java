// Stand-in for Minecraft's SpecialModelRenderer: an item model drawn by code.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;

public interface SpecialModelRenderer<T> {
    void render(T argument, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay, boolean hasFoil);

    T extractArgument(ItemStack stack);

    interface Unbaked {
        SpecialModelRenderer<?> bake(EntityModelSet modelSet);

        MapCodec<? extends Unbaked> type();
    }
}
