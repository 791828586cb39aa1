/*
 * Renders the advanced player block entity in two steps. extractRenderState copies the facing, the
 * playing flag, the lyric flag and the lyric record into a render state. render then draws the
 * model turned to the facing, with the disc shown only while playing, and floats the current lyric
 * line above the block. The model sits in a static field that each constructor call replaces.
 */
package com.milevel.netmusicadvancedplayer.client.renderer;

import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlock;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.client.renderer.state.AdvancedMusicPlayerRenderState;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

public class AdvancedPlayerRenderer implements BlockEntityRenderer<AdvancedPlayerBlockEntity, AdvancedMusicPlayerRenderState> {
    public static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "textures/block/advanced_player.png");
    /**
     * Static and reassigned by every new renderer, so render always draws the model from the most
     * recently constructed one.
     */
    public static AdvancedPlayerModel MODEL;
    private final Font font;

    public AdvancedPlayerRenderer(BlockEntityRendererProvider.Context context) {
        MODEL = new AdvancedPlayerModel(context.bakeLayer(AdvancedPlayerModel.LAYER));
        this.font = context.font();
    }

    @Override
    public @NotNull AdvancedMusicPlayerRenderState createRenderState() {
        return new AdvancedMusicPlayerRenderState();
    }

    @Override
    public void extractRenderState(@NotNull AdvancedPlayerBlockEntity blockEntity, @NotNull AdvancedMusicPlayerRenderState state, float partialTick) {
        // The default fills the common state fields, including the lightCoords that render uses
        // for both the model and the text.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTick);
        state.facing = blockEntity.getBlockState().getValue(AdvancedPlayerBlock.FACING);
        state.isPlay = blockEntity.getAdvancedPlayerPlayingData().isPlay;
        state.showLyric = blockEntity.getAdvancedPlayerData().getVolumeData().hasLyric();
        state.lyricRecord = blockEntity.lyricRecord;
    }

    @Override
    public void render(@NotNull AdvancedMusicPlayerRenderState state, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource) {
        poseStack.pushPose();
        // Translate, rotate, translate back, so the model turns about the block's centre column
        // rather than about its corner.
        poseStack.translate(0.5, 0, 0.5);
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(-state.facing.toYRot())));
        poseStack.translate(-0.5, 0, -0.5);
        // MODEL is shared by every block entity, so its disc visibility has to be reset for each
        // one drawn.
        MODEL.getDiscBone().visible = state.isPlay;
        MODEL.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityTranslucent(TEXTURE)), state.lightCoords, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        // A null record and a record with no current line both skip the text.
        String line = state.lyricRecord == null ? null : state.lyricRecord.getCurrentLine();
        if (state.showLyric && line != null) {
            poseStack.pushPose();
            // Text anchors one block up at the centre, on top of the block.
            poseStack.translate(0.5, 1.0, 0.5);
            // 0.025 gives 40 text units per block, and the negative x and y flip the text so it
            // reads upright.
            poseStack.scale(-0.025F, -0.025F, 0.025F);
            // Starting at minus half the width centres the line, so a 60-unit-wide line runs from
            // -30 to 30; the colour is opaque white.
            font.drawInBatch(line, -font.width(line) / 2F, 0, 0xFFFFFFFF, false, poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, state.lightCoords);
            poseStack.popPose();
        }
    }
}
