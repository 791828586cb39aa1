/*
 * Draws the player block model into an off-screen texture for GUI previews. The picture-in-picture
 * system passes each GuiAdvancedMusicPlayerModelRenderState to renderToTexture. That method scales
 * and rotates the pose, then draws the static model shared with AdvancedPlayerRenderer. It shows
 * that model's disc bone only while the state is playing.
 */
package com.milevel.netmusicadvancedplayer.client.renderer;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.client.renderer.state.GuiAdvancedMusicPlayerModelRenderState;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;

import org.joml.Quaternionf;
import org.jspecify.annotations.NonNull;

public class AdvancedPlayerGuiRenderer extends PictureInPictureRenderer<GuiAdvancedMusicPlayerModelRenderState> {

    private static final AdvancedPlayerBlockEntity be = new AdvancedPlayerBlockEntity(BlockPos.ZERO, NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK.get().defaultBlockState());

    public AdvancedPlayerGuiRenderer(MultiBufferSource.BufferSource bufferSource) {
        super(bufferSource);
    }

    @Override
    public @NonNull Class<GuiAdvancedMusicPlayerModelRenderState> getRenderStateClass() {
        return GuiAdvancedMusicPlayerModelRenderState.class;
    }

    @Override
    protected void renderToTexture(@NonNull GuiAdvancedMusicPlayerModelRenderState state, @NonNull PoseStack poseStack) {
        // The negative factor flips all three axes, and the rotation below turns the model to face
        // the viewer. For example, a state scale of 0.5 gives -10 on each axis.
        float scale = -20.0F * state.scale();
        poseStack.scale(scale, scale, scale);
        poseStack.mulPose(new Quaternionf().rotationXYZ((float) Math.toRadians(150.0F), (float) Math.toRadians(180.0F), 0));
        AdvancedPlayerModel model = AdvancedPlayerRenderer.MODEL;
        // MODEL is a shared static instance, so this visibility flag stays set after the call
        // until other code changes it.
        model.getDiscBone().visible = state.playing();
        // Full-bright light and no overlay make the preview look the same wherever it is shown,
        // and the -1 tint (all bits set) leaves the texture colours unchanged.
        model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityTranslucent(AdvancedPlayerRenderer.TEXTURE)), LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, -1);
    }

    @Override
    protected @NonNull String getTextureLabel() {
        return "AdvancedMusicPlayer";
    }
}
