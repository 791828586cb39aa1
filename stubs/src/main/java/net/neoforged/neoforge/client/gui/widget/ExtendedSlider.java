// Stand-in for NeoForge's ExtendedSlider: steps of 1, set from the mouse.
package net.neoforged.neoforge.client.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ExtendedSlider extends AbstractWidget {
    private final Component prefix;
    private final Component suffix;
    private final double minValue;
    private final double maxValue;
    private double value;

    /**
     * drawString is ignored, so the label is always drawn, unlike NeoForge, which draws it only
     * when drawString is true.
     */
    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, boolean drawString) {
        super(x, y, width, height, Component.empty());
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = (currentValue - minValue) / (maxValue - minValue);
    }

    public double getValue() { return Math.round(value * (maxValue - minValue) + minValue); }
    protected void applyValue() { }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) { setValueFromMouse(event.x()); }

    @Override
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) { setValueFromMouse(event.x()); }

    private void setValueFromMouse(double mouseX) {
        double old = getValue();
        value = Math.min(1, Math.max(0, (mouseX - getX() - 4) / (width - 8)));
        if (getValue() != old) applyValue();
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.centeredText(Minecraft.getInstance().font, prefix.getString() + (int) getValue() + suffix.getString(), getX() + width / 2, getY() + (height - 8) / 2, color);
    }
}
