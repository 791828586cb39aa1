/*
 * Immutable snapshot of one GUI preview of the player: disc and playing flags, its screen corners,
 * its scale and an optional clipping area.
 */
package com.milevel.netmusicadvancedplayer.client.renderer.state;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.jspecify.annotations.Nullable;

public record GuiAdvancedMusicPlayerModelRenderState(boolean cd, boolean playing, int x0, int y0, int x1, int y1,
                                       float scale, @Nullable ScreenRectangle scissorArea) implements PictureInPictureRenderState {
    @Override public @Nullable ScreenRectangle bounds() {
        // Bounds are built from the two corners and are clipped to scissorArea when one is given.
        return PictureInPictureRenderState.getBounds(x0, y0, x1, y1, scissorArea);
    }
}
