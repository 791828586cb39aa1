// Stand-in for Minecraft's GuiGraphicsExtractor: records a line per thing drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import org.joml.Vector2ic;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    public final List<PictureInPictureRenderState> pictureInPictureStates = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Matrix3x2fStack pose() { return pose; }

    private void record(String what, int x, int y) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        drawn.add(what + " @" + Math.round(at.x) + "," + Math.round(at.y));
    }

    /**
     * Draws nothing and records only the texture and the transformed x, y; pipeline, UV and size
     * are ignored.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("blit " + texture, x, y);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        text(font, text.getString(), x, y, color, dropShadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean dropShadow) { record("text " + text, x, y); }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, false);
    }

    public void item(ItemStack stack, int x, int y) { record("item " + stack, x, y); }

    /**
     * Only each line's text and position are recorded; no background is drawn.
     */
    public void tooltip(Font font, List<ClientTooltipComponent> lines, int mouseX, int mouseY, ClientTooltipPositioner positioner, Identifier background) {
        int tooltipWidth = lines.stream().mapToInt(line -> font.width(line.text())).max().orElse(0);
        Vector2ic at = positioner.positionTooltip(width, height, mouseX, mouseY, tooltipWidth, lines.size() * (font.lineHeight + 1));
        for (int i = 0; i < lines.size(); i++) record("tooltip " + lines.get(i).text(), at.x(), at.y() + i * (font.lineHeight + 1));
    }

    public void submitPictureInPictureRenderState(PictureInPictureRenderState state) { pictureInPictureStates.add(state); }
    /**
     * Always null here, as though no scissor area had ever been pushed.
     */
    public ScreenRectangle peekScissorStack() { return null; }
    public GuiGraphicsExtractor textRenderer() { return this; }

    @Override
    public String toString() { return String.join("\n", drawn); }
}
