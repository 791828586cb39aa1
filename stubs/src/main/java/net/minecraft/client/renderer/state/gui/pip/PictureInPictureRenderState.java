// Stand-in for Minecraft's PictureInPictureRenderState (the stand-in GUI has no scissor areas).
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface PictureInPictureRenderState {
    ScreenRectangle bounds();

    static ScreenRectangle getBounds(int x0, int y0, int x1, int y1, ScreenRectangle scissorArea) {
        return new ScreenRectangle();
    }
}
