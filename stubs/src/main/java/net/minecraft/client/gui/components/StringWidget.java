// Stand-in for Minecraft's StringWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    private final Font font;
    private float alignX;

    public StringWidget(Component message, Font font) {
        super(0, 0, font.width(message), font.lineHeight, message);
        this.font = font;
    }

    public StringWidget setColor(int color) {
        setFGColor(color);
        return this;
    }

    public StringWidget alignLeft() {
        alignX = 0;
        return this;
    }

    public StringWidget alignCenter() {
        alignX = 0.5F;
        return this;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, getMessage(), getX() + Math.round((width - font.width(getMessage())) * alignX), getY(), color, false);
    }
}
