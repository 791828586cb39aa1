// Stand-in for Minecraft's AbstractWidget (with NeoForge's setFGColor).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;
    private boolean focused;
    protected int color = 0xFFFFFF;
    public boolean visible = true;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(int width) { this.width = width; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public void setFGColor(int color) { this.color = color; }

    /**
     * Unlike Minecraft, this stub plays no click sound and has no mouse button to check, so any
     * click inside the widget's box counts.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!active || !visible || event.x() < x || event.y() < y || event.x() >= x + width || event.y() >= y + height) return false;
        onClick(event, doubleClick);
        return true;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        onRelease(event);
        return true;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        onDrag(event, dragX, dragY);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) { }
    public void onRelease(MouseButtonEvent event) { }
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) { }

    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);
}
