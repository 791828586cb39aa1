// Stand-in for Minecraft's Font: fixed width, 6 pixels a character.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }

    public void drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {
        // Only records the text; position, colour, pose and light are ignored.
        if (bufferSource instanceof MultiBufferSource.BufferSource recorded) recorded.texts.add(text);
    }

    public enum DisplayMode {
        NORMAL
    }
}
