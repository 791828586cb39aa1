/*
 * Draws the advanced player as an item through a special model renderer. The Unbaked record is
 * what item model data decodes through its codec, and its bake builds a renderer around a fresh
 * model made from the baked layer. render then draws that model with the block renderer's texture
 * and the disc hidden.
 */
package com.milevel.netmusicadvancedplayer.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AdvancedPlayerItemRenderer implements SpecialModelRenderer<Void> {
    private final AdvancedPlayerModel model;

    public AdvancedPlayerItemRenderer(AdvancedPlayerModel model) {
        this.model = model;
    }

    @Override
    public void render(Void argument, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int light, int overlay, boolean hasFoil) {
        // Set on every draw, so this renderer's model always shows the base without the disc.
        model.getDiscBone().visible = false;
        model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityTranslucent(AdvancedPlayerRenderer.TEXTURE)), light, overlay, -1);
    }

    @Override
    public Void extractArgument(@NotNull ItemStack stack) {
        // No per-stack data is needed, so render always receives null as its argument.
        return null;
    }

    public record Unbaked() implements SpecialModelRenderer.Unbaked {
        /**
         * A unit codec reads no fields, so each decode yields a fresh Unbaked with nothing to
         * configure.
         */
        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(Unbaked::new);

        @Override
        public @NotNull SpecialModelRenderer<?> bake(@NotNull EntityModelSet modelSet) {
            return new AdvancedPlayerItemRenderer(new AdvancedPlayerModel(modelSet.bakeLayer(AdvancedPlayerModel.LAYER)));
        }

        @Override
        public @NotNull MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }
    }
}
