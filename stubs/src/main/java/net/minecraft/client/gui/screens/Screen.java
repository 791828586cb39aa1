// Stand-in for Minecraft's Screen: widgets, clicks and drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Font font;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        children.clear();
        init();
    }

    protected void init() { }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return children; }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { }

    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        List.copyOf(children).forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : List.copyOf(children)) {
            if (widget.mouseClicked(event, doubleClick)) {
                children.forEach(child -> child.setFocused(child == widget));
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        for (AbstractWidget widget : children) if (widget.isFocused()) return widget.mouseReleased(event);
        return false;
    }

    /**
     * Always false here, so widgets never see drags; Minecraft passes a drag to the focused widget
     * while dragging.
     */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) { return false; }
}
