package com.milevel.netmusicadvancedplayer.client.renderer;

import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.client.renderer.state.GuiAdvancedMusicPlayerModelRenderState;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;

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

    }

    @Override
    protected @NonNull String getTextureLabel() {
        return "AdvancedMusicPlayer";
    }
}
